/*
 * Passes each response to the listener after viewModel.toJsonResponse converts it, with the string
 * "getTagsJson" as its second argument.
 */
package com.android.sdk.agiprima.api.viewmodels

import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

internal class GetTagsJsonResponseCallback(
    private val listener: (JSONObject) -> Unit,
    private val viewModel: AgiSelectModel
) : (Response<ResponseBody>) -> Unit {
    override fun invoke(response: Response<ResponseBody>) {
        listener(viewModel.toJsonResponse(response, "getTagsJson"))
    }

}
