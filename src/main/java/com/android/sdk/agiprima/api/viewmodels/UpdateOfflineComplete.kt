/*
 * Completion callback for the update started by InsertOrUpdateOfflineUpdate; it only writes a
 * debug log under the view model's tag.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
class UpdateOfflineComplete(private val viewModel: MainViewModel): Function0<Unit>{
    override fun invoke() {
        LogInstrumentation.d(viewModel.tag, "updateOffline Complete: ")
    }
}
