/*
 * Declares the Retrofit endpoints, each returning an RxJava Single of the raw Response so callers
 * check the status and read or stream the body themselves. Most calls take the Authorization
 * header value exactly as passed. Paths are marked encoded, so a value such as "folders/12/files"
 * keeps its slashes and resolves against the base URL as several segments. Calls taking @Url
 * replace the base URL with the given address.
 */
package com.android.sdk.agiprima.api.service

import io.reactivex.rxjava3.core.Single
import kotlin.jvm.JvmSuppressWildcards
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Without this, Kotlin would emit Map<String, Any> as a wildcard type in the Java signature, which
 * Retrofit rejects when it builds the method.
 */
@JvmSuppressWildcards
interface AgiApiService {

    @GET("{endpoint}")
    fun fetchResource(
        @Header("Authorization") token: String,
        @Path(value = "endpoint", encoded = true) path: String
    ): Single<Response<ResponseBody>>

    @GET("{endpoint}")
    fun getResourceWithQuery(
        @Header("Authorization") token: String,
        @Path(value = "endpoint", encoded = true) path: String,
        @QueryMap(encoded = true) query: Map<String, String>
    ): Single<Response<ResponseBody>>

    @POST("{endpoint}")
    fun postResource(
        @Header("Authorization") token: String,
        @Path(value = "endpoint", encoded = true) path: String,
        @Body body: RequestBody
    ): Single<Response<ResponseBody>>

    /**
     * Each list becomes repeated keys, e.g. typeIds ["3","7"] gives types[]=3&types[]=7; encoded
     * keeps Retrofit from escaping the brackets, and options values are sent as their toString
     * text.
     */
    @GET("news")
    fun getNews(
        @Header("Authorization") token: String,
        @Query(value = "types[]", encoded = true) typeIds: List<String>,
        @Query(value = "tags[]", encoded = true) tagIds: List<String>,
        @Query(value = "content_tags[]", encoded = true) contentTagIds: List<String>,
        @QueryMap(encoded = true) options: Map<String, Any>
    ): Single<Response<ResponseBody>>

    @GET("news/top-tags")
    fun getTopTags(
        @Header("Authorization") token: String,
        @QueryMap(encoded = true) options: Map<String, String>
    ): Single<Response<ResponseBody>>

    @GET("{endpoint}")
    fun getResourceWithParams(
        @Header("Authorization") token: String,
        @Path(value = "endpoint", encoded = true) path: String,
        @QueryMap(encoded = true) options: Map<String, Any>
    ): Single<Response<ResponseBody>>

    @GET("news")
    fun getNewsWithQuery(
        @Header("Authorization") token: String,
        @QueryMap(encoded = true) options: Map<String, Any>
    ): Single<Response<ResponseBody>>

    /**
     * Sends no Authorization header, unlike every other method here.
     */
    @GET
    fun downloadFileByUrl(@Url fileUrl: String): Single<Response<ResponseBody>>

    @Streaming
    @GET
    fun downloadFileStreaming(
        @Header("Authorization") token: String,
        @Url fileUrl: String
    ): Single<Response<ResponseBody>>

    @DELETE("{endpoint}")
    fun deleteResource(
        @Header("Authorization") token: String,
        @Path(value = "endpoint", encoded = true) path: String
    ): Single<Response<ResponseBody>>

    @GET("{endpoint}")
    fun getResource(
        @Header("Authorization") token: String,
        @Path(value = "endpoint", encoded = true) path: String
    ): Single<Response<ResponseBody>>

    /**
     * HEAD fetches only the headers, such as the etag that CheckHeadResponseCallback compares, so
     * the body type is Void.
     */
    @HEAD
    fun headFile(
        @Header("Authorization") token: String,
        @Url fileUrl: String
    ): Single<Response<Void>>
}
