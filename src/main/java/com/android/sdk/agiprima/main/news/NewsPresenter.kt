/*
 * Relays JSON responses for a news screen to the attached view through callback objects, and
 * builds the list of filter sections. Each public entry point does its work only when
 * ifViewAttached supplies a view, then hands off to a private helper. The loaded flag and
 * filterItems are state shared across these calls, and initialize does its setup only while loaded
 * is false. addExtraFilter stores one tag filter through PrefUtils and then reloads the news.
 */
package com.android.sdk.agiprima.main.news

import com.android.sdk.agiprima.main.base.requestWithDefaults
import com.android.sdk.agiprima.main.base.requestWithSuccess
import android.content.Context
import com.android.sdk.agiprima.enums.NewsItemExtra
import com.android.sdk.agiprima.main.base.BasePresenter
import com.android.sdk.agiprima.models.News
import com.android.sdk.agiprima.models.NewsFilerItem
import com.android.sdk.agiprima.prefs.PrefUtils
import com.android.sdk.agiprima.utils.SlideDirection
import com.android.sdk.agiprima.utils.SlideType
import com.android.sdk.agiprima.utils.ViewSlider
import com.google.gson.Gson
import com.android.sdk.agiprima.R
import org.json.JSONObject
import java.util.Locale

class NewsPresenter(context: Context) : BasePresenter<NewsView>(context) {

    /**
     * Set to true on the first initializeFragment call, so the setup there runs at most once until
     * something resets it.
     */
    var loaded = false

    var news: News? = null

    internal var filterItems: MutableList<NewsFilerItem> = ArrayList()

    fun initialize() {
        ifViewAttached { initializeFragment(it) }
    }

    private fun initializeFragment(view: NewsView) {
        if (!loaded) {
            loaded = true
            (view as NewsFragment).showProgress()
            // Old items are cleared before the saved filters are shown and new data is requested,
            // so the new results do not mix with stale ones.
            view.newsAdapter.clear()
            view.updateFilterView(PrefUtils.getFilterItems(), false)
            view.requestData()
        }
    }

    fun handleTopTags(result: JSONObject) {
        ifViewAttached { handleTopTagsOnView(result, it) }
    }

    private fun handleTopTagsOnView(result: JSONObject, view: NewsView) {
        requestWithDefaults(result, onSuccess = HandleTopTagsResponseCallback(view, result, this),
            onError = HandleTopTagsFailureCallback(view, this))
    }

    fun handleNewsResult(result: JSONObject) {
        ifViewAttached { showNewsResult(result, it) }
    }

    private fun showNewsResult(result: JSONObject, view: NewsView) {
        (view as NewsFragment).showLoading()
        // Refreshing stops before the response is checked, so it also stops when the response does
        // not lead to a success callback.
        view.stopRefreshing()
        requestWithSuccess(result, HandleNewsResultCallback(this, view))
    }

    fun showNewsCount(result: JSONObject) {
        ifViewAttached { showNewsCountOnView(result, it) }
    }


    fun showNewsCountOnView(result: JSONObject, view: NewsView,) {
        // The counter is shown only when "data" is a non-empty object whose parsed total is
        // positive; a total of 0 leaves the counter unchanged.
        if (result.has("data") &&  result.getJSONObject("data").length() > 0) {
            val newsBundle = Gson().fromJson(result.getString("data"), News::class.java)
            var newsCount: Int = 0
            if (newsBundle.total > 0) {
                newsCount = newsBundle.total
                view.showNewsCounterView(newsCount)
            }
        }
    }

    fun handleNews(result: JSONObject) {
        ifViewAttached { handleNewsOnView(result, it) }
    }

    private fun handleNewsOnView(result: JSONObject, view: NewsView) {
        requestWithDefaults(result, onSuccess = HandleNewsResponseCallback(view, this, result),
            onError = HandleNewsFailureCallback(view, this))
    }

    fun setFilterItems(buckets: List<NewsFilerItem>) {
        ifViewAttached { applyFilterItems(buckets, it) }
    }

    private fun applyFilterItems(buckets: List<NewsFilerItem>, view: NewsView) {
        // Clearing first makes repeated calls replace the list instead of appending to it.
        if (filterItems.isNotEmpty()) filterItems.clear()
        if (buckets.isNotEmpty()) {
            // Each name is lowercased, and isSelected reflects whether PrefUtils already holds the
            // item.
            for (item in buckets) {
                filterItems.add(
                    NewsFilerItem(
                        name = item.name.lowercase(Locale.getDefault()),
                        isSelected = PrefUtils.containsFilterItem(item)
                    )
                )
            }
            // Keep only the first item for each lowercased name
            filterItems = filterItems.distinctBy { it.name }.toMutableList()
        }
        // Only the first character is title-cased, so "world news" becomes "World news". With
        // empty buckets this loop does nothing and the view receives an empty list.
        filterItems.forEach { value ->
            value.name = value.name
                .replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
        }
        view.setSectionsList(filterItems)
    }

    fun addExtraFilter(status: NewsItemExtra, id: String?) {
        // Any other status, or a null id, returns without saving or reloading.
        if (status == NewsItemExtra.TAG || status == NewsItemExtra.CONTENT_TAG) {
            id?.let {
                val filterItem = NewsFilerItem(
                    name = it,
                    isContentTag = status == NewsItemExtra.CONTENT_TAG,
                    isTag = status == NewsItemExtra.TAG
                )
                // The list passed holds only the new filter item.
                PrefUtils.saveFilterItems(mutableListOf(filterItem))
                ifViewAttached { refreshView(it) }
            }
        }
    }

    private fun refreshView(view: NewsView) {
        (view as NewsFragment).loadNews()
    }
}
