/*
 * Exposes trigger to page JavaScript, which passes a JSON string that is parsed and forwarded to
 * the listener. A null value is ignored, and parse or listener exceptions are printed rather than
 * thrown.
 */
package com.android.sdk.agiprima.views

import android.webkit.JavascriptInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import org.json.JSONObject

@Instrumented
class JsBridge(private val listener: JsListener) {
    @JavascriptInterface
    fun trigger(data: String?) {
        LogInstrumentation.d("WebInterface", "trigger: $data")
        try {
            data?.let {
                listener.onTrigger(JSONObject(it))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
