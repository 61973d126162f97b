/*
 * Checks connectivity and turns JSON API responses into view calls or callbacks. sendRequest
 * reports errors itself through view dialogs, while sendRequestWithError passes error text to the
 * caller's onError. requestWithSuccess and requestWithDefaults, at the end, are shortcuts over
 * these two. Each handler checks keys in a fixed order, acts on the first match, and does nothing
 * when no view is attached. The presenter also parses JSON strings and fetches the Firebase
 * messaging token.
 */
package com.android.sdk.agiprima.main.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.utils.ApiErrorMessages
import com.google.firebase.messaging.FirebaseMessaging
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import org.json.JSONObject

abstract class BasePresenter<V: BaseView>(val context: Context) : MvpBasePresenter<V>() {

    /**
     * Only Wi-Fi, cellular or Ethernet transport on the active network counts as available; no
     * active network, no capabilities or another transport gives false.
     */
    fun isNetworkAvailable(): Boolean {
        var result = false
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.run {
            connectivityManager.activeNetwork?.run {
                connectivityManager.getNetworkCapabilities(this)?.run {
                    result = when {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                        else -> false
                    }
                }
            }
        }
        // Every false result also shows a toast, so a caller that shows its own message will show
        // two.
        if (!result) {
            ifViewAttached {
                it.showMessage(R.string.internet_connection_failed)
            }
        }
        return result
    }

    /**
     * 403 is caught only when hideMessage is set, but 401 always is; both only call showLoading.
     * For example, {"responseCode":401,"data":{"a":1}} stops at the 401 branch, so onSuccess never
     * runs.
     */
    fun JSONObject.sendRequest(alwaysSuccess: Boolean, hideMessage: Boolean, cancelable: Boolean, onSuccess: (response: JSONObject) -> Unit){
        ifViewAttached {
            when {
                hideMessage && has("responseCode") && getInt("responseCode") == 403 -> it.showLoading()
                has("responseCode") && getInt("responseCode") == 401 -> it.showLoading()
                // If error is present but is not a JSON object, getJSONObject throws
                // JSONException; an empty error object falls through to the later checks.
                has("error") && getJSONObject("error").length() > 0 -> {
                    it.showLoading()
                    val error = getJSONObject("error")
                    if (error.has("code")) {
                        val code = error.getString("code")
                        // error code p1000 is not reported when messages are hidden
                        if (code != "p1000" || !hideMessage) showError(cancelable, code)
                    } else if (error.has("message")){
                        val errorMsg = error.getString("message")
                        it.showResult(cancelable, errorMsg)
                    }
                }
                // Only the capitalised Message key is matched here, whereas sendRequestWithError
                // also checks lowercase message.
                has("Message") -> {
                    it.showLoading()
                    val message = getString("Message")
                    it.showResult(cancelable, message)
                }
                // data must be a non-empty JSON object; an empty object falls through to
                // alwaysSuccess, and a non-object value makes getJSONObject throw.
                has("data") && getJSONObject("data").length() > 0 -> onSuccess(this)
                // Reached only when no earlier key matched; without alwaysSuccess, such a response
                // leads to no view call at all.
                alwaysSuccess -> onSuccess(this)
            }
        }
    }

    /**
     * Unlike sendRequest, 401 is also gated by hideMessage, so with hideMessage false a 401 goes
     * on to the later checks. Error code 102 finishes the view without calling onError, and every
     * other error reaches onError as text.
     */
    fun JSONObject.sendRequestWithError(alwaysSuccess: Boolean, hideMessage: Boolean, onSuccess: (response: JSONObject) -> Unit, onError: (errorMsg: String) -> Unit){
        ifViewAttached {
            when {
                hideMessage && has("responseCode") && getInt("responseCode") == 403 -> it.showLoading()
                hideMessage && has("responseCode") && getInt("responseCode") == 401 -> it.showLoading()
                has("error") && getJSONObject("error").length() > 0 -> {
                    it.showLoading()
                    val error = getJSONObject("error")
                    if (error.has("code")) {
                        val code = error.getString("code")
                        // error code 102 closes the current screen
                        when (code) {
                            "102" -> it.finish()
                            else -> onError(ApiErrorMessages.getErrorMessage(code))
                        }
                    } else if (error.has("message")){
                        val errorMsg = error.getString("message")
                        onError(errorMsg)
                    } else {
                        // An error object with neither code nor message gets the text that
                        // ApiErrorMessages returns for an empty code.
                        onError(ApiErrorMessages.getErrorMessage(""))
                    }
                }
                has("Message") -> {
                    it.showLoading()
                    onError(getString("Message"))
                }
                // Checked after Message, so a response holding both keys reports the capitalised
                // one.
                has("message") -> {
                    it.showLoading()
                    onError(getString("message"))
                }
                has("data") && getJSONObject("data").length() > 0 -> onSuccess(this)
                alwaysSuccess -> onSuccess(this)
            }
        }
    }

    /**
     * Code 102 finishes the view; any other code is turned into text by ApiErrorMessages and shown
     * in a dialog.
     */
    fun showError(cancelable: Boolean, error: String) {
        ifViewAttached {
            when (error) {
                "102" -> it.finish()
                else -> it.showResult(cancelable, ApiErrorMessages.getErrorMessage(error))
            }
        }
    }

    /**
     * Returns null instead of throwing when the string is not a JSON object.
     */
    fun parseJsonObject(json: String): JSONObject? {
        return try {
            JSONObject(json)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The listener runs asynchronously, and only on success with a non-null token; a failed task
     * gives no callback. The catch covers only exceptions thrown while starting the request.
     */
    fun fetchFcmToken(listener: (String) -> Unit) {
        try {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        return@addOnCompleteListener
                    }
                    val token = task.result
                    token?.let { listener(token) }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * All flags are false, so 403 is not caught and a response without data is ignored. Error dialogs'
 * close buttons leave the screen open.
 */
fun BasePresenter<*>.requestWithSuccess(response: JSONObject, onSuccess: (response: JSONObject) -> Unit){
    response.sendRequest(false, false, false, onSuccess)
}

/**
 * hideMessage is always false here, so 401 and 403 are never intercepted and go on to the error
 * and data checks.
 */
fun BasePresenter<*>.requestWithDefaults(response: JSONObject, alwaysSuccess: Boolean = false, onSuccess: (response: JSONObject) -> Unit, onError: (errorMsg: String) -> Unit){
    response.sendRequestWithError(alwaysSuccess, false, onSuccess, onError)
}
