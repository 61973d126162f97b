/*
 * Error callback for an offline delete that only logs the throwable at error level under the view
 * model's tag and reports nothing to a caller.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
class DeleteOfflineError(private val viewModel: MainViewModel): Function1<Throwable, Unit>{
    override fun invoke(throwable: Throwable) {
        LogInstrumentation.e(viewModel.tag, "deleteOffline Error: ", throwable)
    }
}
