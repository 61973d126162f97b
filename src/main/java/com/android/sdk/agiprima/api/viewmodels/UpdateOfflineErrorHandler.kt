/*
 * Error callback for that same update: it logs the Throwable at error level under the view model's
 * tag and notifies nothing else.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
internal class UpdateOfflineErrorHandler(private val viewModel: OfflineViewModel): ((Throwable) -> Unit) {
    override fun invoke(throwable: Throwable) {
        LogInstrumentation.e(viewModel.tag, "updateOffline Error: ", throwable)
    }
}
