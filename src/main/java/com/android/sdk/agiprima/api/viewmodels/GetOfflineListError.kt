/*
 * Error callback that only logs the throwable at error level under the view model's tag; no list
 * and no other callback is delivered.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
class GetOfflineListError(private val viewModel: MainViewModel): Function1<Throwable, Unit>{
    override fun invoke(throwable: Throwable) {
        LogInstrumentation.e(viewModel.tag, "getOfflineList Error: ", throwable)
    }
}
