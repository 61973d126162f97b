/*
 * Lets JavaScript in a WebView call trigger with a JSON string, which is parsed and passed to the
 * WebEventListener. A null event is ignored, and exceptions from parsing or the listener are
 * printed and swallowed.
 */
package com.android.sdk.agiprima.views

import android.util.Log
import android.webkit.JavascriptInterface
import org.json.JSONException
import org.json.JSONObject

class WebInterface(private val listener: WebEventListener) {

    companion object {
        private const val TAG = "WebInterface"
    }

    @JavascriptInterface
    fun trigger(event: String?) {
        Log.d(TAG, "trigger: $event")
        event?.let {
            try {
                listener.onClickEvent(JSONObject(it))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    interface WebEventListener {
        @Throws(JSONException::class)
        fun onClickEvent(event: JSONObject)
    }
}
