/*
 * Builds authenticated news requests for the API service: every method signs its call with a new
 * JWT from getAuthToken, and several turn a string resource id into a base path and append an id
 * or a query map. getNewsFeed is the richest path, reading saved filter items from PrefUtils and
 * splitting them into a free-text query, type ids, tag ids and content tag ids before calling
 * getNews. All query maps are LinkedHashMaps, so parameters keep the order they were put in.
 */
package com.android.sdk.agiprima.api.repositories

import android.app.Application
import com.android.sdk.agiprima.api.service.AgiApiService
import com.android.sdk.agiprima.prefs.PrefUtils
import com.android.sdk.agiprima.utils.JwtGenerator
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response
import java.util.LinkedHashMap
import java.util.Locale

class NewsRepository(private val apiService: AgiApiService, private val application: Application) {
    /**
     * Generates a new token on every call; callers add the Bearer prefix themselves.
     */
    fun getAuthToken(): String {
        return JwtGenerator.generateJwt(application.applicationContext)
    }

    /**
     * Concatenates the resource's base path with newsId directly, so any slash between them must
     * come from the resource string.
     */
    fun getNewsArticle(newsId: String, resource: Int): Single<Response<ResponseBody>> {
        return apiService.fetchResource("Bearer ${getAuthToken()}", application.getString(resource) + newsId)
    }

    fun searchNews(input: String, resource: Int): Single<Response<ResponseBody>> {
        val query = LinkedHashMap<String, String>().apply {
            put("q", input)
        }
        return apiService.getResourceWithQuery("Bearer ${getAuthToken()}", application.getString(resource), query)
    }

    fun getNewsFeed(cursor: String?, startDate: String?): Single<Response<ResponseBody>> {
        val query = LinkedHashMap<String, String>()
        var feedTypes: List<String> = emptyList()
        var queryValue: List<String> = emptyList()
        var tagsList: List<String> = emptyList()
        val filterItems = PrefUtils.getFilterItems()
        if (filterItems.isNotEmpty()) {
            // Handle query
            val queryValueItem = filterItems.firstOrNull { it.isQuery }
            queryValueItem?.let {
                query.put("q", it.name.lowercase(Locale.getDefault()))
            }
            // Handle query values
            if (filterItems.any { !it.isQuery && !it.isType && !it.isContentTag }) {
                // filterNot drops only type and query items, so content-tag items also end up in
                // tagIds alongside plain tags.
                queryValue = filterItems.filterNot { it.isType || it.isQuery }
                    .map { it.name }
            }
            // Handle feedType
            if (filterItems.any { it.isType }) {
                feedTypes = filterItems.filter { filter -> filter.isType }
                    .map { filter ->
                        val splitedItem = if (filter.name.contains("=")) {
                            filter.name.substringBefore("=")
                        } else {
                            filter.name
                        }
                        splitedItem.uppercase(Locale.getDefault())
                    }
            }
            // Handle Tags
            if (filterItems.any { it.isContentTag }) {
                tagsList = filterItems.filter { filter -> filter.isContentTag }
                    .map { filter -> filter.name }
            }
        }
        // start_date and cursor are added after q, so with all three set the map order is q,
        // start_date, cursor.
        if (startDate != null) {
            query.put("start_date", startDate)
        }
        if (cursor != null) {
            query.put("cursor", cursor)
        }

        return apiService.getNews(
            token = "Bearer ${getAuthToken()}",
            typeIds = feedTypes,
            tagIds = queryValue,
            contentTagIds = tagsList,
            options = query
        )
    }

    fun getNewsByCollection(collectionId: String?): Single<Response<ResponseBody>> {
        val query = LinkedHashMap<String, String>().apply {
            // A null collection sends the request with no query parameters.
            if (collectionId != null) put("collection", collectionId)
        }
        return apiService.getTopTags("Bearer ${getAuthToken()}", query)
    }

    fun getNewsDetail(newsId: String, resource: Int): Single<Response<ResponseBody>> {
        val resourceUrl = application.getString(resource)
        return apiService.fetchResource("Bearer ${getAuthToken()}", resourceUrl + newsId)
    }

    fun getNewsWithQuery(params: LinkedHashMap<String, String>): Single<Response<ResponseBody>> {
        return apiService.getNewsWithQuery("Bearer ${getAuthToken()}", params)
    }

    fun getNewsItem(
        resource: Int,
        newsId: String,
        isJsonFormat: Boolean
    ): Single<Response<ResponseBody>> {
        val resourceUrl = application.getString(resource)
        val url = resourceUrl + newsId
        // The JSON variant adds format=json as a query parameter; otherwise the URL is fetched as
        // is.
        return if (isJsonFormat) {
            val query = LinkedHashMap<String, String>().apply {
                put("format", "json")
            }
            apiService.getResourceWithQuery(
                "Bearer ${getAuthToken()}",
                url,
                query
            )
        } else {
            apiService.fetchResource("Bearer ${getAuthToken()}", url)
        }
    }
}
