/*
 * Screen contract that shows tags, fetches tag JSON from a URL through a callback, and signals
 * loaded resources.
 */
package com.android.sdk.agiprima.main.agiSelect

import com.android.sdk.agiprima.main.base.BaseView
import com.android.sdk.agiprima.models.TagInfo
import org.json.JSONObject

interface AgiSelectView : BaseView {
    fun setTagsList(tags: List<TagInfo>)
    fun requestTags(url: String, onResult: (result: JSONObject) -> Unit)
    fun onResourceLoaded()
}
