/*
 * Builds news and tag requests for ApiService, each signed with a fresh JWT and returned as an
 * RxJava Single of a Retrofit Response. getNews reads the saved filter items from PrefUtils and
 * splits them into a free-text query, match names, uppercased types and content tags, then adds
 * the optional start date and cursor. Most other methods append an ID to an endpoint string taken
 * from a string resource.
 */
package com.android.sdk.agiprima.api.repositories

import android.app.Application
import com.android.sdk.agiprima.api.service.ApiService
import com.android.sdk.agiprima.models.NewsFilerItem
import com.android.sdk.agiprima.prefs.PrefUtils
import com.android.sdk.agiprima.utils.JwtGenerator
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response
import java.util.Locale

internal class MainRepository(
    private val apiService: ApiService,
    private val application: Application
) {

    private fun getAccessToken(): String = JwtGenerator.generateJwt(application.applicationContext)

    private fun getString(resource: Int): String =
        application.getString(resource)

    fun getNews(
        cursor: String? = null,
        startDate: String? = null
    ): Single<Response<ResponseBody>> {
        val accessToken = "Bearer ${getAccessToken()}"
        // A LinkedHashMap keeps insertion order, so parameters go out as q, start_date, cursor
        // when present.
        val queryParams = linkedMapOf<String, String>()
        var matches = emptyList<String>()
        var types = emptyList<String>()
        var contentTags = emptyList<String>()
        val filterItems: List<NewsFilerItem> = PrefUtils.getFilterItems()
        if (filterItems.isNotEmpty()) {
            val query = filterItems.firstOrNull {
                it.isQuery
            }
            query?.let {
                // Only the first query item counts; its name is lowercased, and a null name throws
                // NullPointerException through the !! operator.
                queryParams["q"] = it.name!!.lowercase(Locale.getDefault())
            }
            if (filterItems.any {
                    !it.isQuery && !it.isType && !it.isContentTag
                }) {
                // Content-tag items land in matches too, but only when at least one plain item
                // exists: plain "Rome" plus tag "econ" gives matches [Rome, econ], while tag
                // "econ" alone leaves matches empty.
                matches = filterItems.filter {
                    !it.isType && !it.isQuery
                }.map {
                    it.name
                }
            }
            if (filterItems.any {
                    it.isType
                }) {
                types = filterItems.filter {
                    it.isType
                }.map {
                    // Text from "=" onward is dropped before uppercasing, so "video=1" becomes
                    // VIDEO and "audio" becomes AUDIO.
                    if (it.name!!.contains("=")) {
                        it.name!!.substringBefore("=").uppercase(Locale.getDefault())
                    } else {
                        it.name!!.uppercase(Locale.getDefault())
                    }
                }
            }
            if (filterItems.any {
                    it.isContentTag
                }) {
                contentTags = filterItems.filter {
                    it.isContentTag
                }.map {
                    it.name
                }
            }
        }
        startDate?.let {
            queryParams["start_date"] = it
        }
        cursor?.let {
            queryParams["cursor"] = it
        }
        // With no saved filters all three lists stay empty and only the date and cursor are sent.
        return apiService.getNews(accessToken, types, matches, contentTags, queryParams)
    }

    fun getSuggestions(
        resource: Int,
        input: String
    ): Single<Response<ResponseBody>> {
        val accessToken = "Bearer ${getAccessToken()}"
        // The input is sent unchanged, unlike the lowercased q in getNews.
        val queryParams = mapOf(
            "q" to input
        )
        return apiService.getRequestMap(accessToken, getString(resource), queryParams)
    }

    fun getNewsBundle(
        resource: Int,
        newsId: String
    ): Single<Response<ResponseBody>> {
        val accessToken = "Bearer ${getAccessToken()}"
        // The ID is concatenated with no separator, so any slash has to be part of the resource
        // string.
        return apiService.getRequest(accessToken, getString(resource) + newsId)
    }

    fun getNewsDetail(
        resource: Int,
        newsId: String,
        simplifyRequest: Boolean = true
    ): Single<Response<ResponseBody>> {
        val accessToken = "Bearer ${getAccessToken()}"
        // The default true adds format=json; false requests the bare URL.
        return if (simplifyRequest) {
            val postDetailParams = mapOf(
                "format" to "json"
            )
            apiService.getRequestMap(accessToken, getString(resource) + newsId, postDetailParams)
        } else {
            apiService.getRequest(accessToken, getString(resource) + newsId)
        }
    }

    fun getRequest(
        resource: Int,
        newsId: String
    ): Single<Response<ResponseBody>> {
        val accessToken = "Bearer ${getAccessToken()}"
        return apiService.getRequest(accessToken, getString(resource) + newsId)
    }

    fun getTopTags(collection: String? = null): Single<Response<ResponseBody>> {
        val accessToken = "Bearer ${getAccessToken()}"
        val tagsMap = linkedMapOf<String, String>()
        // With no collection the map stays empty and no query parameter is added.
        if (collection != null) tagsMap["collection"] = collection
        return apiService.getTopTags(accessToken, tagsMap)
    }

    fun getMyAgiCollection(
        params: Map<String, String>
    ): Single<Response<ResponseBody>> {
        val accessToken = "Bearer ${getAccessToken()}"
        // The caller's params go out as given, with no filter items from PrefUtils.
        return apiService.getNews(accessToken, params)
    }
}
