package com.android.sdk.agiprima.views

import org.json.JSONObject

/**
 * Receives the events that page scripts send through JsBridge, on the WebView's background thread.
 */
interface JsListener {
    fun onTrigger(jsonObject: JSONObject)
}
