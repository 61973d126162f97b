/*
 * Issues authenticated ApiService requests whose endpoint strings come from Android string
 * resources resolved through the Application. Each call builds a fresh JWT via JwtGenerator at the
 * moment the method runs, and the result is handed back as an RxJava Single of a Retrofit Response
 * for the caller to subscribe.
 */
package com.android.sdk.agiprima.api.repositories

import android.app.Application
import com.android.sdk.agiprima.api.service.ApiService
import com.android.sdk.agiprima.utils.JwtGenerator
import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

internal class AuthRepository(
    private val apiService: ApiService,
    private val application: Application,
) {

    private fun getAccessToken(): String {
        return JwtGenerator.generateJwt(application.applicationContext)
    }

    /**
     * The resource must be a string resource ID; Android throws Resources.NotFoundException for an
     * unknown one.
     */
    private fun getString(resource: Int): String =
        application.getString(resource)

    fun postTokenRequest(
        resource: Int,
        requestBody: RequestBody
    ): Single<Response<ResponseBody>> {
        val accessToken = "Bearer ${getAccessToken()}"
        return apiService.postRequestBody(accessToken, getString(resource), requestBody)
    }

    fun getTickers(
        resource: Int,
        collection: String
    ): Single<Response<ResponseBody>> {
        val accessToken = "Bearer ${getAccessToken()}"
        // The map always carries src=ticker together with the caller's collection, whatever the
        // resource resolves to.
        val queryMap = mapOf(
            "src" to "ticker",
            "collection" to collection
        )
        return apiService.getRequest(accessToken, getString(resource), queryMap)
    }

    fun getSdkSettings(
        resource: Int
    ): Single<Response<ResponseBody>> {
        return apiService.getSdkSettings(getAccessToken(), getString(resource))
    }

    fun deleteRequest(
        resource: Int
    ): Single<Response<ResponseBody>> {
        val accessToken = "Bearer ${getAccessToken()}"
        return apiService.deleteRequest(accessToken, getString(resource))
    }

    companion object {
        private const val TAG = "AuthRepository"
    }
}
