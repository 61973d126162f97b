/*
 * Error callback that logs the throwable at error level under the view model's tag with the
 * insertOrUpdateOffline message and takes no other action.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
class InsertOrUpdateOfflineError(private val viewModel: MainViewModel): Function1<Throwable, Unit>{
    override fun invoke(throwable: Throwable) {
        LogInstrumentation.e(viewModel.tag, "insertOrUpdateOffline Error: ", throwable)
    }
}
