/*
 * Error callback for the update started by InsertOrUpdateOfflineUpdate; it logs the throwable at
 * error level and does nothing further.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
class UpdateOfflineError(private val viewModel: MainViewModel): Function1<Throwable, Unit>{
    override fun invoke(throwable: Throwable) {
        LogInstrumentation.e(viewModel.tag, "updateOffline Error: ", throwable)
    }
}
