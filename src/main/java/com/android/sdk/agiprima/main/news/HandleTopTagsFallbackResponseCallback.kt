/*
 * Rebuilds the tag filter from a response replayed from the offline cache. It parses the "buckets"
 * string inside "data" into NewsFilerItem entries and hands them to the presenter. It then
 * restores the saved filter selection from preferences and refreshes the filter view with it.
 */
package com.android.sdk.agiprima.main.news

import com.android.sdk.agiprima.models.NewsFilerItem
import com.android.sdk.agiprima.prefs.PrefUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class HandleTopTagsFallbackResponseCallback(
    private val presenter: NewsPresenter,
    private val view: NewsView
): (JSONObject) -> Unit {

    override fun invoke(response: JSONObject) {
        val data = response.getJSONObject("data")

        // getJSONObject and getString throw JSONException if "data" or "buckets" is missing. A
        // null parse result skips the presenter and view updates.
        Gson().fromJson<MutableList<NewsFilerItem>>(
            data.getString("buckets"), HandleTopTagsOfflineBucketsType().type
        )?.let {
            presenter.setFilterItems(it)

            // Saved filter selection, or an empty list when none is stored
            val filterItemsJson = PrefUtils.preferences.getString("SDKPrefUtils.PREF_NEWS_FILTER_ITEMS", null)
            val savedFilterItems: MutableList<NewsFilerItem> = if (filterItemsJson != null) {
                val listType = object : TypeToken<MutableList<NewsFilerItem>>() {}.type
                Gson().fromJson(filterItemsJson, listType)
            } else {
                mutableListOf()
            }

            (view as NewsFragment).updateFilterView(
                savedFilterItems, false
            )
        }
    }

}
