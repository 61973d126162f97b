/*
 * A WebView client for a tab that passes true and the page-finished callback to
 * CustomWebViewClient and handles loss of the renderer. If the system killed the renderer to
 * reclaim memory, the WebView is removed from its parent, destroyed, and true is returned so the
 * app keeps running. If the renderer crashed, the event is logged and false is returned.
 */
package com.android.sdk.agiprima.main.agiSelect.tab

import android.os.Build
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import androidx.annotation.RequiresApi
import com.android.sdk.agiprima.databinding.FragmentAgiSelectTagBinding
import com.android.sdk.agiprima.main.base.BaseActivity
import com.android.sdk.agiprima.views.CustomWebViewClient
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
class TabWebViewClient (private val fragment: AgiSelectTabFragment , activity: BaseActivity<*, *>, mBinding: FragmentAgiSelectTagBinding, onPageFinished: () -> Unit) :
    CustomWebViewClient(activity, true, onPageFinished) {
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail): Boolean {
        // A didCrash() value of false means the system ended the renderer for memory, not because
        // of a crash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !detail.didCrash()) {
            LogInstrumentation.e(fragment.className, "System killed the WebView rendering process to reclaim memory. Recreating...")
            (view?.parent as? ViewGroup)?.removeView(view)
            // A WebView whose renderer is gone cannot be used again, so it is destroyed after
            // being detached.
            view?.destroy()
            return true // The app continues executing.
        }
        LogInstrumentation.e(fragment.className, "The WebView rendering process crashed!")
        // Returning false lets the system end the app after a renderer crash.
        return false
    }
}
