/*
 * Adds a JSON content type and a device-id header to each request before passing it down the
 * OkHttp chain.
 */
package com.android.sdk.agiprima.api.interceptor

import android.content.Context
import com.android.sdk.agiprima.utils.UiUtils
import okhttp3.Interceptor
import okhttp3.Response

class HeadersInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()

        // copy of the old request url
        val url = oldRequest.url.newBuilder().build()

        // set new request headers
        val newRequest = chain.request()
            .newBuilder()
            .addHeader("Content-Type", "application/json")
            .addHeader("X-Device-ID", UiUtils.getAndroidId(context).orEmpty())
            .url(url)

        // addHeader appends instead of replacing existing values; a null Android id becomes an
        // empty X-Device-ID value.
        return chain.proceed(newRequest.build())
    }
}
