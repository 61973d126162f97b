package com.android.sdk.agiprima.api.viewmodels

import org.json.JSONObject

/**
 * On download failure, an already stored copy of fileName counts as success and reports pathName;
 * otherwise the converted error is passed on.
 */
internal class DownloadFileErrorCallback(private val viewModel: AgiSelectModel, private val fileName: String, private val listener: (JSONObject) -> Unit, private val pathName: String) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {

        var returnJson = JSONObject()
        // Possibly we can't connect to the internet, so check to see whether we've already downloaded the file
        if (viewModel.fileUtils.hasOfflineContent(fileName)) {
            val dataJson = JSONObject()
            dataJson.put("response", pathName)
            returnJson.put("data", dataJson)
        } else {
            returnJson = viewModel.toJsonError(throwable)
        }
        listener(returnJson)
    }

}
