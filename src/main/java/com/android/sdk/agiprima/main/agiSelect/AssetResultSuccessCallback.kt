/*
 * Success handler for the asset check: when the response's data object contains response, the view
 * builds its pager through onResourceLoaded, otherwise it shows loading.
 */
package com.android.sdk.agiprima.main.agiSelect

import com.android.sdk.agiprima.main.base.BaseFragment
import org.json.JSONObject

class AssetResultSuccessCallback(private val view: AgiSelectView) : (JSONObject) -> Unit {
    override fun invoke(response: JSONObject) {
        val data = response.getJSONObject("data")
        if (data.has("response")) {
            view.onResourceLoaded()
        } else {
            (view as BaseFragment<*, *>).showLoading()
        }
    }
}
