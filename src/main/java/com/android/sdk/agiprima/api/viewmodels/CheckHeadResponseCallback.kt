package com.android.sdk.agiprima.api.viewmodels

import com.android.sdk.agiprima.utils.OfflineCache
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

@Instrumented
internal class CheckHeadResponseCallback(
    private val viewModel: AgiSelectModel,
    private val fileName: String,
    private val listener: (JSONObject) -> Unit,
    private val fileUrl: String,
    private val pathName: String
) :
    (Response<Void>) -> Unit {

    /**
     * On success with a matching etag and stored content, reports pathName without downloading;
     * otherwise downloadFile fetches it again. On a failed status the listener gets pathName when
     * stored content exists, else the converted error.
     */
    override fun invoke(response: Response<Void>) {
        if (response.isSuccessful) {
            // get the file etag header
            val etag = response.headers()["etag"]
            //check if this file has already been downloaded, or if it needs to be replaced
            if (OfflineCache.isEtagMatching(fileName, etag) &&
                viewModel.fileUtils.hasOfflineContent(fileName)
            ) {
                LogInstrumentation.d(viewModel.tag, "checkHead file already exist: $fileName")
                val returnJson = JSONObject()
                val dataJson = JSONObject()
                dataJson.put("response", pathName)
                returnJson.put("data", dataJson)
                listener(returnJson)
            } else
                viewModel.downloadFile(fileUrl, listener)
        } else {
            // Possibly we can't connect to the internet, so check to see whether we've already downloaded the file
            if (viewModel.fileUtils.hasOfflineContent(fileName)) {
                val returnJson = JSONObject()
                val dataJson = JSONObject()
                dataJson.put("response", pathName)
                returnJson.put("data", dataJson)
                listener(returnJson)
            } else
                listener(viewModel.toJsonError(HttpException(response)))
        }
    }
}
