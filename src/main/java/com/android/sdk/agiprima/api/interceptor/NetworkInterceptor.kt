/*
 * Sets Cache-Control on every request by connectivity: online allows a cached response up to 60
 * seconds old, offline asks OkHttp for a cached response only, accepting staleness up to
 * 60*60*24*7 = 604800 seconds (seven days).
 */
package com.android.sdk.agiprima.api.interceptor

import android.content.Context

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NetworkInterceptor(val context: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder: Request.Builder = if (ConnectivityStatus.isConnected(context)) {
            request.newBuilder().header("Cache-Control", "public, max-age=60")
        } else {
            request.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7)
        }
        return chain.proceed(builder.build())
    }
}
