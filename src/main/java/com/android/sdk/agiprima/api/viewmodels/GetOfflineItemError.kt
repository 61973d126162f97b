/*
 * Error callback that first logs the throwable at error level under the view model's tag and then
 * runs onFailed, so the caller is told as well as the log.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
class GetOfflineItemError(
    private val viewModel: MainViewModel,
    private val onFailed: () -> Unit): Function1<Throwable, Unit>{
    override fun invoke(throwable: Throwable) {
        LogInstrumentation.e(viewModel.tag, "insertOrUpdateOffline Error: ", throwable)
        onFailed()
    }
}
