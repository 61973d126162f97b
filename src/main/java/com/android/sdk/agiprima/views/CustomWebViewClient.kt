/*
 * Relays WebView page events to a BaseActivity by logging page finishes and errors and calling the
 * activity's showLoading on finish (when enabled) and on load errors. It also runs an optional
 * callback when an .html page finishes.
 */
package com.android.sdk.agiprima.views

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.android.sdk.agiprima.main.base.BaseActivity
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
open class CustomWebViewClient(
    private val activity: BaseActivity<*, *>,
    private val hideLoadingOnFinish: Boolean,
    private val onPageLoaded: (() -> Unit)?
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        LogInstrumentation.d("CustomWebViewClient", "onPageFinished: $url")
        if (hideLoadingOnFinish)
            activity.showLoading()
        // Only URLs ending exactly in ".html" fire the callback, so "page.html" does, but
        // "page.html?x=1" and a null URL do not.
        if (url?.endsWith(".html") == true) {
            onPageLoaded?.invoke()
        }
    }

    /**
     * Overrides without calling super, so only the log and showLoading run.
     */
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError?) {
        LogInstrumentation.d("CustomWebViewClient", "onReceivedError: ${error?.description}")
        activity.showLoading()
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, error: WebResourceResponse?) {
        LogInstrumentation.d("CustomWebViewClient", "onReceivedHttpError: ${error?.reasonPhrase}")
        super.onReceivedHttpError(view, request, error)
    }
}
