/*
 * Wraps ApiService calls for file download, file metadata and tag retrieval, each returning a
 * Retrofit Response inside an RxJava Single; the two file calls are signed with a JWT made from
 * the application context and sent as a Bearer value.
 */
package com.android.sdk.agiprima.api.repositories

import android.app.Application
import com.android.sdk.agiprima.api.service.ApiService
import com.android.sdk.agiprima.utils.JwtGenerator
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response

internal class AgiSelectRepository(
    private val apiService: ApiService,
    private val application: Application
) {

    // Get token function
    private fun getAccessToken(): String {
        return JwtGenerator.generateJwt(application.applicationContext)
    }

    // Download file
    fun downloadFile(fileUrl: String): Single<Response<ResponseBody>> {
        val accessToken = getAccessToken()
        // The token is made when this method runs, not when the returned Single is subscribed, so
        // a Single kept for later still carries it.
        return apiService.downloadFile("Bearer $accessToken", fileUrl)
    }

    // Get file metadata
    fun getHead(fileUrl: String): Single<Response<Void>> {
        val accessToken = getAccessToken()
        return apiService.getHead("Bearer $accessToken", fileUrl)
    }

    // Get tags
    fun getAgiSelectTags(fileUrl: String): Single<Response<ResponseBody>> {
        // No Authorization value is passed for this call.
        return apiService.getAgiSelectTags(fileUrl)
    }
}
