/*
 * Logs an insert-or-update failure with its Throwable under the view model's tag. It calls no
 * other callback, so this handler reports the failure only to the log.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
internal class InsertOrUpdateOfflineErrorHandler(
    private val viewModel: OfflineViewModel
) : ((Throwable) -> Unit) {
    override fun invoke(throwable: Throwable) {
        LogInstrumentation.e(viewModel.tag, "insertOrUpdateOffline Error: ", throwable)
    }
}
