/*
 * Turns a result naming an unpacked directory into a page load. It reads data.response as the
 * directory name and makes sure the cache "offline" folder and that subdirectory exist. It loads
 * index.html only if that file is present; otherwise nothing happens.
 */
package com.android.sdk.agiprima.main.agiSelect.tab

import org.json.JSONObject
import java.io.File

class HandleFileResultCallback(private val presenter: AgiSelectTabPresenter, private val view: AgiSelectTabView) :
    Function1<JSONObject, Unit> {
    override fun invoke(result: JSONObject) {
        // A result without a "data" object throws JSONException here.
        val data = result.getJSONObject("data")
        if (data.has("response")) {
            val directoryName = data.getString("response")
            val zipFileDir = File(presenter.context.cacheDir, "offline")
            if (!zipFileDir.exists()) {
                zipFileDir.mkdir()
            }
            val indexDir = File(zipFileDir, directoryName)
            if (!indexDir.exists()) {
                indexDir.mkdir()
            }
            val indexFile = File(indexDir, "index.html")
            if (indexFile.exists() && indexFile.isFile) {
                view.loadFile(indexFile)
            }
        }
    }
}
