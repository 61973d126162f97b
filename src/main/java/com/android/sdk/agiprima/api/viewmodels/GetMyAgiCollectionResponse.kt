/*
 * Success callback that passes the Retrofit response, labelled "getMyAgiCollection", to
 * viewModel.toJsonResponse and gives the resulting JSONObject to listener.
 */
package com.android.sdk.agiprima.api.viewmodels

import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class GetMyAgiCollectionResponse(
    private val listener: (JSONObject) -> Unit,
    private val viewModel: MainViewModel
): Function1<Response<ResponseBody>, Unit>{
    override fun invoke(response: Response<ResponseBody>) {
        listener(viewModel.toJsonResponse(response, "getMyAgiCollection"))
    }
}
