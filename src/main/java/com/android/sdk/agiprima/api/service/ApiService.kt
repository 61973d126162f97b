/*
 * Declares the Retrofit HTTP calls, each returning an RxJava Single with the raw Response so
 * callers check status codes and parse bodies themselves. Most calls take the Authorization header
 * value from the caller.
 */
package com.android.sdk.agiprima.api.service

import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {

    /**
     * Because the path is encoded, slashes in endpoint stay as-is, so "news/list" becomes a nested
     * path rather than "news%2Flist".
     */
    @POST("{endpoint}")
    fun postRequestBody(
        @Header("Authorization") signature: String,
        @Path(value = "endpoint", encoded = true) endpoint: String,
        @Body body: RequestBody
    ): Single<Response<ResponseBody>>

    @GET("{endpoint}")
    fun getRequest(
        @Header("Authorization") signature: String,
        @Path(value = "endpoint", encoded = true) endpoint: String
    ): Single<Response<ResponseBody>>

    /**
     * Map values are sent without escaping, so they must already be URL-encoded.
     */
    @GET("{endpoint}")
    fun getRequestMap(
        @Header("Authorization") signature: String,
        @Path(value = "endpoint", encoded = true) endpoint: String,
        @QueryMap(encoded = true) params: Map<String, String>
    ): Single<Response<ResponseBody>>

    @GET("news/top-tags")
    fun getTopTags(
        @Header("Authorization") signature: String,
        @QueryMap(encoded = true) params: Map<String, String>
    ): Single<Response<ResponseBody>>

    /**
     * Overload of getRequest: Retrofit turns each Any value into a query string with toString.
     */
    @GET("{endpoint}")
    fun getRequest(
        @Header("Authorization") signature: String,
        @Path(value = "endpoint", encoded = true) endpoint: String,
        @QueryMap(encoded = true) params: Map<String, Any>
    ): Single<Response<ResponseBody>>

    @GET("{endpoint}")
    fun getSdkSettings(
        @Header("Authorization") signature: String,
        @Path(value = "endpoint", encoded = true) endpoint: String
    ): Single<Response<ResponseBody>>

    @DELETE("{endpoint}")
    fun deleteRequest(
        @Header("Authorization") signature: String,
        @Path(value = "endpoint", encoded = true) endpoint: String
    ): Single<Response<ResponseBody>>

    /**
     * Each list element becomes a repeated key, so types ["a","b"] yields types[]=a&types[]=b.
     */
    @GET("news")
    fun getNews(
        @Header("Authorization") signature: String,
        @Query(value = "types[]", encoded = true) types: List<String>,
        @Query(value = "tags[]", encoded = true) tags: List<String>,
        @Query(value = "content_tags[]", encoded = true) contentTags: List<String>,
        @QueryMap(encoded = true) params: Map<String, Any>
    ): Single<Response<ResponseBody>>

    @GET("news")
    fun getNews(
        @Header("Authorization") signature: String,
        @QueryMap(encoded = true) params: Map<String, Any>
    ): Single<Response<ResponseBody>>

    /**
     * An absolute fileUrl replaces the base URL; no Authorization header is sent.
     */
    @GET
    fun getAgiSelectTags(
        @Url fileUrl: String
    ): Single<Response<ResponseBody>>

    /**
     * HEAD responses have no body, hence Void; only the status and headers are usable.
     */
    @HEAD
    fun getHead(
        @Header("Authorization") signature: String,
        @Url fileUrl: String
    ): Single<Response<Void>>

    /**
     * Streaming leaves the body unbuffered, so the caller must read and close it.
     */
    @Streaming
    @GET
    fun downloadFile(
        @Header("Authorization") signature: String,
        @Url fileUrl: String
    ): Single<Response<ResponseBody>>

}
