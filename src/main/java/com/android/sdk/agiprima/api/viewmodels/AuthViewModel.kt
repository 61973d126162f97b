/*
 * Talks to the server for push enrolment, SDK settings and ticker lists, reporting every outcome
 * to a listener that takes a JSONObject. All four calls go through TickerRepository or its
 * apiService and are moved to the IO pool, with results on the main thread. Each call is tracked
 * in disposables. Endpoints are chosen by string resource ids such as R.string.enable_push, not by
 * literal paths.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.android.sdk.agiprima.models.Settings
import org.json.JSONObject
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.api.repositories.TickerRepository
import com.android.sdk.agiprima.api.service.AgiApiService
import com.android.sdk.agiprima.sdk.ApiClient
import com.android.sdk.agiprima.utils.JwtGenerator
import io.reactivex.rxjava3.kotlin.subscribeBy
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class AuthViewModel(application: Application) : BaseViewModel(application) {
    private val service: AgiApiService =
        ApiClient.getService(application.applicationContext)
    private val repository = TickerRepository(service, application)
    val liveData = MutableLiveData<Settings>()

    /**
     * params must already be a JSON string; it is sent unchanged as the request body with a UTF-8
     * JSON media type, and the error handler also receives this model.
     */
    fun enablePush(params: String, listener: (JSONObject) -> Unit) {
        disposables.add(
            applyIoSchedulers(
                repository.postTicker(
                    R.string.enable_push,
                    params.toRequestBody("application/json; charset=utf-8".toMediaType())
                )
            ).subscribeBy(
                onSuccess = EnablePushResponseHandler(listener),
                onError = EnablePushErrorHandler(listener, this)
            )
        )
    }

    fun disablePush(listener: (JSONObject) -> Unit) {
        disposables.add(
            applyIoSchedulers(repository.getTicker(R.string.disable_push)).subscribeBy(
                onSuccess = DisablePushResponseHandler(listener),
                onError = DisablePushErrorHandler(listener, this)
            )
        )
    }

    /**
     * A JWT is requested from JwtGenerator on every call and sent together with the sdk_config
     * resource name read from the application's strings.
     */
    fun getSdkSettings(listener: (JSONObject) -> Unit) {
        val call = repository.apiService.getResource(
            JwtGenerator.generateJwt(repository.application.applicationContext),
            repository.application.getString(R.string.sdk_config)
        )
        disposables.add(
            applyIoSchedulers(call).subscribeBy(
                onSuccess = GetSdkSettingsResponseHandler(listener, this),
                onError = GetSdkSettingsErrorHandler(listener, this)
            )
        )
    }

    /**
     * The collection name is passed on as given, together with the bulletin resource id.
     */
    fun getTickers(collection: String, listener: (JSONObject) -> Unit) {
        disposables.add(
            applyIoSchedulers(
                repository.getTickersByCollection(
                    collection, R.string.bulletin
                )
            ).subscribeBy(
                onSuccess = GetTickersResponseHandler(listener, this),
                onError = GetTickersErrorHandler(listener, this)
            )
        )
    }
}
