/*
 * Adds a JSON Content-Type and an X-Device-ID header to every request before it continues down the
 * OkHttp chain.
 */
package com.android.sdk.agiprima.api.interceptor

import android.content.Context

import com.android.sdk.agiprima.utils.UiUtils

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class RequestInterceptor(val context: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val originalHeaders = original.headers
        // The rebuilt headers are an unchanged copy, so headers() keeps every original header.
        val updatedHeaders = originalHeaders.newBuilder().build()

        val request = original.newBuilder().headers(updatedHeaders)
            .addHeader("Content-Type", "application/json")
            .addHeader("X-Device-ID", UiUtils.getAndroidId(context) ?: "").build()
        return chain.proceed(request)
    }
}
