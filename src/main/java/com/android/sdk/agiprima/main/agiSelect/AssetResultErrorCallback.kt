/*
 * Failure handler for the asset check: it shows the localized resource-download error as a result
 * on the fragment, reading the text through the presenter's context.
 */
package com.android.sdk.agiprima.main.agiSelect

import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.main.base.BaseFragment

class AssetResultErrorCallback(
    private val view: AgiSelectView,
    private val presenter: AgiSelectPresenter
) : (String) -> Unit {
    override fun invoke(message: String) {
        val message = presenter.context.getString(R.string.error_downloading_resource)
        (view as BaseFragment<*, *>).showResult(true, message)
    }
}
