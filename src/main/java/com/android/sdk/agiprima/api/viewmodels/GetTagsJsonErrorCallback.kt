/*
 * Forwards any request failure to the listener as the JSON error built by viewModel.toJsonError.
 */
package com.android.sdk.agiprima.api.viewmodels

import org.json.JSONObject

internal class GetTagsJsonErrorCallback(
    private val listener: (JSONObject) -> Unit,
    private val viewModel: AgiSelectModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        listener(viewModel.toJsonError(throwable))
    }

}
