/*
 * Completion callback for an offline delete: it writes a debug log under the view model's tag,
 * then runs the caller's onSuccess action.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
class DeleteOfflineComplete(
    private val viewModel: MainViewModel,
    private val onSuccess: () -> Unit): Function0<Unit>{
    override fun invoke() {
        LogInstrumentation.d(viewModel.tag, "deleteOffline Complete: ")
        onSuccess()
    }
}
