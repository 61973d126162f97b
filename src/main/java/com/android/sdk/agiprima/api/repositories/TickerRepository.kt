/*
 * Issues ticker calls through the API service, each signed with a newly generated JWT as a Bearer
 * token and aimed at a path read from a string resource.
 */
package com.android.sdk.agiprima.api.repositories

import android.app.Application
import com.android.sdk.agiprima.api.service.AgiApiService
import com.android.sdk.agiprima.utils.JwtGenerator
import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import java.util.LinkedHashMap

internal class TickerRepository(val apiService: AgiApiService, val application: Application) {
    fun getTickersByCollection(collection: String, resource: Int): Single<Response<ResponseBody>> {
        // Map values are typed Any; this lookup always sends src=ticker plus the given collection,
        // in that order.
        val query = LinkedHashMap<String, Any>().apply {
            put("src", "ticker")
            put("collection", collection)
        }
        return apiService.getResourceWithParams(
            token = "Bearer ${
                JwtGenerator.generateJwt(
                    application.applicationContext
                )
            }",
            path = application.getString(resource),
            options = query
        )
    }

    /**
     * The request body is passed through exactly as the caller built it.
     */
    fun postTicker(
        resource: Int,
        requestBody: RequestBody
    ): Single<Response<ResponseBody>> {
        return apiService.postResource(
            token = "Bearer ${
                JwtGenerator.generateJwt(
                    application.applicationContext
                )
            }",
            path = application.getString(resource),
            body = requestBody
        )
    }

    /**
     * Takes only a resource id; no ticker id, query or body is sent, just the signed path.
     */
    fun getTicker( resource: Int): Single<Response<ResponseBody>> {
        return apiService.deleteResource(
            token = "Bearer ${
                JwtGenerator.generateJwt(
                    application.applicationContext
                )
            }",
            path = application.getString(resource)
        )
    }
}
