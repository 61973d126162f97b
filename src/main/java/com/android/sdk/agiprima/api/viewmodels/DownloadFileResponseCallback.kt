/*
 * Turns a file download response into exactly one listener call with a JSON result. A successful
 * response whose etag matches the stored one, with content already on disk, is reported without
 * touching storage. Otherwise the body is saved under fileName, unzipped into pathName, and the
 * etag is recorded with Paper under fileName for OfflineCache.isEtagMatching to compare later.
 * Success is reported as {"data":{"response":pathName}}; a failed status falls back to stored
 * content or the server's error body.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.android.sdk.agiprima.models.ZipFileInfo
import com.android.sdk.agiprima.utils.OfflineCache
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import io.paperdb.Paper
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

@Instrumented
internal class DownloadFileResponseCallback(
    private val viewModel: AgiSelectModel,
    private val fileName: String,
    private val pathName: String,
    private val listener: (JSONObject) -> Unit
) :
    (Response<ResponseBody>) -> Unit {

    override fun invoke(response: Response<ResponseBody>) {
        var returnJson = JSONObject()
        if (response.isSuccessful) {
            // get the file etag header
            val etag = response.headers()["etag"]
            //check if this file has already been downloaded, or if it needs to be replaced
            if (OfflineCache.isEtagMatching(fileName, etag)
                && viewModel.fileUtils.hasOfflineContent(fileName)
            ) {
                LogInstrumentation.d(viewModel.tag, "downloadFile already exist: $fileName")
                val dataJson = JSONObject()
                dataJson.put("response", pathName)
                returnJson.put("data", dataJson)
                listener(returnJson)
            } else {
                // Old content is removed before the body is even checked, so unzip writes into a
                // cleared path.
                viewModel.fileUtils.deleteOfflinePath(pathName)

                val downloadedFile = viewModel.fileUtils.getOfflineFile(fileName)
                // A null body skips this block, and the listener then gets an empty object.
                response.body()?.byteStream()?.let { stream ->
                    OfflineCache.copyStreamToFile(stream, downloadedFile)
                    //write to storage directory
                    if (viewModel.fileUtils.unzip(downloadedFile, pathName)) {
                        // The etag is stored only after a successful unzip, so a failed unzip
                        // leaves no match and the next call downloads again.
                        Paper.book().write(fileName, ZipFileInfo(etag))
                        // Only the extracted content is kept; the zip itself is removed.
                        downloadedFile.delete()
                        val dataJson = JSONObject()
                        dataJson.put("response", pathName)
                        returnJson.put("data", dataJson)
                    } else {
                        returnJson.put("Message", "Failed to unzip file")
                    }
                }
                listener(returnJson)
            }
        } else {
            // Possibly we can't connect to the internet, so check to see whether we've already downloaded the file
            if (viewModel.fileUtils.hasOfflineContent(fileName)) {
                val dataJson = JSONObject()
                dataJson.put("response", pathName)
                returnJson.put("data", dataJson)
            } else {
                // An error body that is not a JSON object, e.g. plain "Not Found", becomes
                // {"error":{}}; no error body leaves the result as {}.
                val errorText = response.errorBody()?.charStream()?.readText()
                if (errorText != null) {
                    try {
                        returnJson = JSONObject(errorText)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        val responseJson = JSONObject()
                        returnJson.put("error", responseJson)
                    }
                }
            }
            listener(returnJson)
        }

    }

}
