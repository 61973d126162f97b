/*
 * Error callback that turns the throwable into a JSONObject through viewModel.toJsonError and
 * hands it to listener.
 */
package com.android.sdk.agiprima.api.viewmodels

import org.json.JSONObject

class GetMyAgiCollectionError(
    private val listener: (JSONObject) -> Unit,
    private val viewModel: MainViewModel
): Function1<Throwable, Unit>{
    override fun invoke(throwable: Throwable) {
        listener(viewModel.toJsonError(throwable))
    }
}
