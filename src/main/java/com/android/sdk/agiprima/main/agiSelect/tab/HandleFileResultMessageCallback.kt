/*
 * Handles a message from a file check. It derives a directory name from the file URL and loads
 * index.html from cacheDir/offline/<name> if it is present. Otherwise it shows a failure: the
 * download-error string when the stored result has error code "100", and the given message in any
 * other case.
 */
package com.android.sdk.agiprima.main.agiSelect.tab

import android.webkit.URLUtil
import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.main.base.BaseFragment
import org.json.JSONObject
import java.io.File

class HandleFileResultMessageCallback(
    private val fileUrl: String, private val presenter: AgiSelectTabPresenter,
    private val view: AgiSelectTabView, private val result: JSONObject
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        // guessFileName takes the last path segment, e.g. ".../tags/news.zip" gives "news.zip".
        var directoryName = URLUtil.guessFileName(fileUrl, null, "application/zip")
        // Only the last extension is removed, so "a.b.zip" becomes "a.b". A name whose first dot
        // is at index 0, such as ".x.zip", is kept whole.
        if (directoryName.contains(".") && directoryName.indexOf(".") > 0) {
            directoryName = directoryName.substring(0, directoryName.lastIndexOf("."))
        }
        val zipFileDir = File(presenter.context.cacheDir, "offline")
        if (!zipFileDir.exists()) {
            zipFileDir.mkdir()
        }
        val indexDir = File(zipFileDir, directoryName)
        // Making an empty directory creates no index file, so a missing page still leads to the
        // error branch.
        if (!indexDir.exists()) {
            indexDir.mkdir()
        }
        val indexFile = File(indexDir, "index.html")
        if (indexFile.exists() && indexFile.isFile) {
            view.loadFile(indexFile)
        } else {
            // The error object must exist, be non-empty and carry code "100"; any other shape
            // falls through to the plain message.
            if ((
                        result.has("error") && result.getJSONObject("error").length() > 0 &&
                                result.getJSONObject("error").has("code") &&
                                result.getJSONObject("error").getString("code") == "100"
                        )
            ) {
                (view as BaseFragment<*, *>).showResult(false, presenter.context.getString(R.string.error_downloading_resource))
            } else {
                (view as BaseFragment<*, *>).showResult(false, message)
            }
        }
    }
}
