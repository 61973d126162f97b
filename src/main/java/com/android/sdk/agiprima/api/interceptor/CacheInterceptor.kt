package com.android.sdk.agiprima.api.interceptor

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Online requests may be cached for 60 seconds; offline, only-if-cached makes OkHttp return 504
 * when no cached response exists.
 */
class CacheInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // online: keep responses for a minute; offline: serve cached responses up to a week old
        request = if (ConnectivityStatus.isConnected(context))
            request.newBuilder().header("Cache-Control", "public, max-age=60").build()
        else
            request.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=604800").build()

        return chain.proceed(request)
    }
}
