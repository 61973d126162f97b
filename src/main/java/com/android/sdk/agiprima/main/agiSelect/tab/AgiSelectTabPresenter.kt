/*
 * Passes the JSON result of a file request through the shared response handling, and hands success
 * and error to two callback objects.
 */
package com.android.sdk.agiprima.main.agiSelect.tab

import android.content.Context
import com.android.sdk.agiprima.main.base.BasePresenter
import com.android.sdk.agiprima.main.base.requestWithDefaults
import org.json.JSONObject

class AgiSelectTabPresenter(context: Context) : BasePresenter<AgiSelectTabView>(context) {
    fun handleFileResult(fileUrl: String, result: JSONObject) {
        // When no view is attached, nothing is handled and neither callback runs.
        ifViewAttached { view ->
            requestWithDefaults(
                result,
                onSuccess = HandleFileResultCallback(this, view),
                onError = HandleFileResultMessageCallback(fileUrl, this, view, result)
            )
        }
    }
}
