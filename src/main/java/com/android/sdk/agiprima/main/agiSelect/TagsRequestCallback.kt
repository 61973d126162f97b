/*
 * Handles the tags JSON through requestWithDefaults. Its first branch passes a result with a
 * non-null items field to the presenter. Its second branch parses the tags stored offline, or
 * shows the message when none can be loaded.
 */
package com.android.sdk.agiprima.main.agiSelect

import com.android.sdk.agiprima.main.base.requestWithDefaults
import com.android.sdk.agiprima.main.base.BaseFragment
import org.json.JSONObject

class TagsRequestCallback(
    private val presenter: AgiSelectPresenter,
    private val view: AgiSelectView
) : (JSONObject) -> Unit {
    override fun invoke(result: JSONObject) {
        presenter.requestWithDefaults(
            result, true,
            {
                // Without a non-null items field, the result is dropped and no tags are set.
                if (result.has("items") && !result.isNull("items")) {
                    presenter.loadTagsResult(result)
                }
            },
            { message ->
                // Fall back to the tags stored offline when the request fails
                (view as BaseFragment<*, *>).loadOfflineItem(
                    "AGI_SELECT_TAGS",
                    { offlineTags ->
                        val json = presenter.parseJsonObject(offlineTags.json)
                        // If the stored JSON does not parse, nothing is loaded and no error is
                        // shown.
                        json?.let { presenter.loadTagsResult(it) }
                    },
                    {
                        (view as BaseFragment<*, *>).showResult(false, message)
                    }
                )
            }
        )
    }
}
