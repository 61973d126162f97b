/*
 * Hands every SDK-settings response, successful or not, to viewModel.toJsonResponse with the label
 * "getSdkSettings", and passes the resulting JSON to the listener.
 */
package com.android.sdk.agiprima.api.viewmodels

import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

internal class GetSdkSettingsResponseHandler(
    private val listener: (JSONObject) -> Unit,
    private val viewModel: AuthViewModel
) : ((Response<ResponseBody>) -> Unit) {
    override fun invoke(response: Response<ResponseBody>) {
        listener(viewModel.toJsonResponse(response, "getSdkSettings"))
    }
}
