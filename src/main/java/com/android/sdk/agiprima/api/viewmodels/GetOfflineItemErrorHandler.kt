/*
 * Logs a failed offline-item lookup with its Throwable under the view model's tag, then calls
 * onFailed. The log text is the same as InsertOrUpdateOfflineErrorHandler's.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
internal class GetOfflineItemErrorHandler(
    private val viewModel: OfflineViewModel,
    private val onFailed: () -> Unit
) : ((Throwable) -> Unit) {
    override fun invoke(throwable: Throwable) {
        LogInstrumentation.e(viewModel.tag, "insertOrUpdateOffline Error: ", throwable)
        onFailed()
    }
}
