/*
 * Completion callback for the insert that InsertOrUpdateOfflineInsertTask starts; it only writes a
 * debug log line under the view model's tag.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
internal class InsertOfflineCompleteHandler(private val viewModel: OfflineViewModel): (() -> Unit) {
    override fun invoke() {
        LogInstrumentation.d(viewModel.tag, "insertOffline Complete: ")
    }
}
