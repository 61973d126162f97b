/*
 * Builds the Retrofit service for the API. The base URL comes from a string resource, JSON goes
 * through Gson, calls are adapted to RxJava 3 types, and HTTP runs on an OkHttp client with cache,
 * logging and header interceptors. Each getService call builds a new OkHttpClient and Retrofit,
 * and passes the same Context to both interceptors that take one.
 */
package com.android.sdk.agiprima.sdk

import android.content.Context
import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.api.interceptor.CacheInterceptor
import com.android.sdk.agiprima.api.interceptor.HeadersInterceptor
import com.android.sdk.agiprima.api.service.AgiApiService
import com.android.sdk.agiprima.enums.EnvEnum
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Set up REST client for retrofit api interaction.
 */
object ApiClient {

    private fun getBaseUrl(context: Context): String {
        if (EnvEnum.PROD == EnvEnum.STAGING)
            return context.getString(R.string.base_url_staging)
        else
            return context.getString(R.string.base_url_prod)
    }

    private fun getClient(context: Context): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .baseUrl(getBaseUrl(context))
            .client(okHttpClient(context))
            .build()
    }

    private fun okHttpClient(context: Context): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        // At level NONE the logging interceptor passes requests through without writing anything.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        // Application interceptors run in the order they are added, so CacheInterceptor runs
        // before logging. HeadersInterceptor is a network interceptor, so OkHttp calls it later,
        // for each request sent over the connection. Connect and read each time out after 30
        // seconds.
        val client = OkHttpClient.Builder()
            .addInterceptor(CacheInterceptor(context))
            .addInterceptor(loggingInterceptor)
            .addNetworkInterceptor(HeadersInterceptor(context))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)

        return client.build()
    }

    fun getService(context: Context): AgiApiService {
        return getClient(context).create(AgiApiService::class.java)
    }
}
