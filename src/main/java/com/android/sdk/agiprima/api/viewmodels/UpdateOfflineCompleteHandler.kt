/*
 * Completion callback for the offline update that InsertOrUpdateOfflineUpdateHandler starts; it
 * only writes a debug log line under the view model's tag.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
internal class UpdateOfflineCompleteHandler(private val viewModel: OfflineViewModel): (() -> Unit) {
    override fun invoke() {
        LogInstrumentation.d(viewModel.tag, "updateOffline Complete: ")
    }
}
