/*
 * Wraps the API service's streaming download and HEAD calls for a file URL, attaching a freshly
 * generated JWT as a Bearer token on each call.
 */
package com.android.sdk.agiprima.api.repositories

import android.app.Application
import com.android.sdk.agiprima.api.service.AgiApiService
import com.android.sdk.agiprima.utils.JwtGenerator
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response

internal class FileRepository(val apiService: AgiApiService, private val application: Application) {

    fun downloadFile(fileUrl: String): Single<Response<ResponseBody>> {
        return apiService.downloadFileStreaming(
            token = "Bearer ${
                JwtGenerator.generateJwt(
                    application.applicationContext
                )
            }", fileUrl = fileUrl
        )
    }

    /**
     * A HEAD request carries no body, hence Response<Void>; only the status and headers come back.
     */
    fun headFile(fileUrl: String): Single<Response<Void>> {
        return apiService.headFile(
            token = "Bearer ${
                JwtGenerator.generateJwt(
                    application.applicationContext
                )
            }", fileUrl = fileUrl
        )
    }
}
