/*
 * Wraps AuthViewModel requests for one activity. Each public method calls the view model, passes
 * the JSON reply through handleResponse, and reports to the caller's callbacks. validateSettings
 * can chain into enablePush, which first fetches the Firebase messaging token and then registers
 * it. The token and registration callbacks run asynchronously, so callers must not assume a result
 * once a method returns.
 */
package com.android.sdk.agiprima.sdk

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.android.sdk.agiprima.api.viewmodels.AuthViewModel
import com.android.sdk.agiprima.models.Hit
import com.android.sdk.agiprima.models.News
import com.android.sdk.agiprima.models.Settings
import com.android.sdk.agiprima.prefs.PrefUtils
import com.android.sdk.agiprima.utils.ApiErrorMessages
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import org.json.JSONObject

class ApiUtils(private val activity: FragmentActivity) {

    /**
     * Resolved on first access, not at construction. ViewModelProvider keyed on the same activity
     * returns the same AuthViewModel for that activity's lifetime.
     */
    private val viewModel: AuthViewModel by lazy {
        ViewModelProvider(activity).get(AuthViewModel::class.java)
    }

    companion object {
        private const val TAG = "ApiUtils"
    }

    // Routes an API response to onError when it carries an error, otherwise to onSuccess when it has data
    private fun JSONObject.handleResponse(
        onSuccess: (JSONObject) -> Unit,
        onError: (String) -> Unit
    ) {
        // Checks run in a fixed order: a non-empty "error" object, then a top-level "Message",
        // then a non-empty "data" object. If none match, for example an empty data object or an
        // error with neither "code" nor "message", neither callback fires.
        if (has("error") && getJSONObject("error").length() > 0) {
            val error = getJSONObject("error")
            if (error.has("code")) {
                val errorCode = error.getString("code")
                // When the error has both fields, "code" wins and is mapped through
                // ApiErrorMessages; "message" is used only when "code" is absent.
                onError(ApiErrorMessages.getErrorMessage(errorCode))
            } else if (error.has("message")) {
                onError(error.getString("message"))
            }
        } else if(has("Message")){
            onError(getString("Message"))
        } else if (has("data") && getJSONObject("data").length() > 0) {
            onSuccess(this)
        }
    }

    fun disablePush(listener: (Boolean, String?) -> Unit) {
        // Any reply with a "response" key counts as success. Otherwise only errors reach the
        // listener, because onSuccess is a no-op and a data-only reply produces no callback.
        viewModel.disablePush { response ->
            if (response.has("response")) {
                listener(true, null)
            } else {
                response.handleResponse(
                    onSuccess = { },
                    onError = { errorMsg -> listener(false, errorMsg) }
                )
            }
        }
    }

    fun enablePush(listener: (Boolean, String?) -> Unit) {
        try {
            // The catch covers only exceptions thrown while requesting the token. Only a
            // successful fetch continues; a failed fetch reports the error to the listener.
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { token ->
                    Log.d(TAG, "enablePush token received")

                    // Registration body built from the fetched token and this app's package name,
                    // serialized to a string for the view model.
                    val params = JSONObject().apply {
                        put("token", token)
                        put("bundle_id", activity.packageName)
                        put("platform", "gcm")
                    }
                    val data = params.toString()

                    // Applies the same success rule as disablePush.
                    viewModel.enablePush(data) { response ->
                        if (response.has("response")) {
                            listener(true, null)
                        } else {
                            response.handleResponse(
                                onSuccess = { },
                                onError = { errorMsg -> listener(false, errorMsg) }
                            )
                        }
                    }
                }
                .addOnFailureListener { e ->
                    listener(false, e.message)
                }
        } catch (e: Exception) {
            e.printStackTrace()
            listener(false, e.message)
        }
    }

    fun getTicker(
        collection: String,
        limit: Int,
        onSuccess: (List<Hit>) -> Unit,
        onError: (String) -> Unit
    ) {
        // Only the collection is sent. The limit is applied locally to the parsed hits.
        viewModel.getTickers(collection) { response ->
            response.handleResponse(
                onSuccess = {
                    val newsData = Gson().fromJson(response.getString("data"), News::class.java)
                    if (newsData != null) {
                        // A limit of zero or less returns all hits. For example, limit 5 with 12
                        // hits gives the first 5, and limit 5 with 3 hits gives all 3. If Gson
                        // yields null, onSuccess is not called.
                        if (limit > 0 && newsData.hits.size > limit) {
                            onSuccess(newsData.hits.take(limit).toList())
                        } else {
                            onSuccess(newsData.hits)
                        }
                    }
                },
                onError = { onError(it) }
            )
        }
    }

    fun validateSettings(onSuccess: (Settings) -> Unit, onError: (String?) -> Unit) {
        viewModel.getSdkSettings { response ->
            response.handleResponse(
                onSuccess = {
                    val settings = Gson().fromJson(it.getString("data"), Settings::class.java)

                    if (settings != null) {
                        // Compared case-insensitively, so "YES" matches. A null push_enabled skips
                        // registration.
                        if (settings.push_enabled?.equals("yes", true) == true) {
                            if (!SDKParams.key.isNullOrEmpty()) {
                                if (PrefUtils.isFirstRun) {
                                    // Registration starts only when push is enabled, SDKParams.key
                                    // is non-empty and PrefUtils reports a first run.
                                    // onSuccess(settings) below runs without waiting for it.
                                    enablePush { pushEnabled, errorStr ->
                                        Log.d(TAG, "PushEnabled: $pushEnabled Error: $errorStr")
                                        run {
                                            if (pushEnabled) {
                                                // Flags are written only when registration succeeds.
                                                // After a failure the first-run flag stays set, so
                                                // the next validateSettings call tries enablePush
                                                // again.
                                                PrefUtils.markFirstRunDone()
                                                PrefUtils.setPushEnabled(true)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    onSuccess(settings)
                },
                onError = { onError(it) }
            )
        }
    }
}
