/*
 * Forwards an enable-push request failure to the listener as the JSON object that
 * viewModel.toJsonError builds from the Throwable.
 */
package com.android.sdk.agiprima.api.viewmodels

import org.json.JSONObject

internal class EnablePushErrorHandler(
    private val listener: (JSONObject) -> Unit,
    private val viewModel: AuthViewModel
) : ((Throwable) -> Unit) {
    override fun invoke(throwable: Throwable) {
        listener(viewModel.toJsonError(throwable))
    }
}
