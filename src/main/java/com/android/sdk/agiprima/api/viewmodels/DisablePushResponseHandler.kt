/*
 * Turns a disable-push HTTP response into a single JSON callback. Only a successful response with
 * code 204 yields {"response":"ok"}. In every other case, the error body is read as text and
 * parsed as JSON for the listener.
 */
package com.android.sdk.agiprima.api.viewmodels

import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

internal class DisablePushResponseHandler(
    private val listener: (JSONObject) -> Unit
) : ((Response<ResponseBody>) -> Unit) {
    override fun invoke(response: Response<ResponseBody>) {
        if (response.isSuccessful && response.code() == 204) {
            listener(JSONObject().apply{put("response", "ok")})
        } else {
            // A successful response with another code, such as 200, lands here too; Retrofit gives
            // it no error body, so nothing is reported. Invalid JSON is only printed, and the
            // listener is not called.
            response.errorBody()?.let {
                val errorDetails = it.charStream().readText()
                try {
                    listener(JSONObject(errorDetails))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
