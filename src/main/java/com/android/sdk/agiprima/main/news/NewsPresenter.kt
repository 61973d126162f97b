package com.android.sdk.agiprima.main.news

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

/**
 * Every view path casts to NewsFragment, so the attached NewsView must be one.
 */
class NewsPresenter(context: Context) : BasePresenter<NewsView>(context) {

    private var loaded = false

    var news: News? = null

    var filterItems: MutableList<NewsFilerItem> = ArrayList()

    override fun initialize() {
        ifViewAttached { initializeFragment(it) }
    }

    private fun initializeFragment(view: NewsView) {
        // Guards against running twice. Retry handlers reset loaded first, or this call would do
        // nothing.
        if (!loaded) {
            loaded = true
            (view as NewsFragment).showProgress()
            view.newsAdapter.clear()
            val tempFilterItems: List<NewsFilerItem> = PrefUtils.getFilterItems()
            view.updateFilterView(tempFilterItems, false)
            view.requestData()
        }
    }

    fun handleTopTags(result: JSONObject) {
        ifViewAttached { handleTopTagsOnView(result, it) }
    }

    private fun handleTopTagsOnView(result: JSONObject, view: NewsView) {
        requestWithDefaults(result, onSuccess = {
            if (!result.has("data") || result.getJSONObject("data").length() == 0) {
                view.hideLoading()
                view.stopRefreshing()
                view.showNoContent(
                    (view as NewsFragment).getString(R.string.no_tags_yet),
                    false
                )
            }
        }, onError = { _, message ->
            view.showMainError(message, true) {
                // The view is checked again when retry is pressed, since it may have detached
                // after the error was shown.
                ifViewAttached {
                    // Must be cleared before initializeFragment, whose guard would otherwise skip
                    // the reload.
                    this@NewsPresenter.loaded = false
                    view.hideReloadButton()
                    this@NewsPresenter.initializeFragment(view)
                }
            }
            view.hideLoading()
            view.stopRefreshing()
        })
    }

    fun handleNewsResult(result: JSONObject) {
        ifViewAttached { showNewsResult(result, it) }
    }

    private fun showNewsResult(result: JSONObject, view: NewsView) {
        (view as NewsFragment).showLoading()
        view.stopRefreshing()
        requestWithSuccess(result) { json ->
            news = Gson().fromJson(json.getString("data"), News::class.java)
            view.hideLoading()
        }
    }

    fun showNewsCount(result: JSONObject) {
        ifViewAttached { showNewsCountOnView(result, it) }
    }


    fun showNewsCountOnView(result: JSONObject, view: NewsView,) {
        // Missing or empty data leaves the counter untouched.
        if (result.has("data") &&  result.getJSONObject("data").length() > 0) {
            val newsBundle = Gson().fromJson(result.getString("data"), News::class.java)
            var newsCount: Int = 0
            // A total of 0 keeps the counter hidden. For example, 12 yields the plural text for 12
            // and slides it in.
            if (newsBundle.total > 0) {
                newsCount = newsBundle.total
                val countQuantity = (view as NewsFragment).resources.getQuantityString(
                    R.plurals.format_news_counts, newsCount, newsCount
                )
                view.mBinding.newsCounterView.text = countQuantity
                ViewSlider.slideView(view.mBinding.newsCounterView, SlideDirection.DOWN, SlideType.SHOW)
            }
        }
    }

    fun handleNews(result: JSONObject) {
        ifViewAttached { handleNewsOnView(result, it) }
    }

    private fun handleNewsOnView(result: JSONObject, view: NewsView) {
        requestWithDefaults(result, onSuccess = {
            if (result.has("data") && result.getJSONObject("data").length() > 0) {
                val newsBundle = Gson().fromJson(result.getString("data"), News::class.java)
                // Items are set only when total is positive. Loading stops either way.
                if (newsBundle.total > 0) {
                    (view as NewsFragment).newsAdapter.setItems(newsBundle.items)
                }
                view.hideLoading()
                view.stopRefreshing()
            } else {
                view.hideLoading()
                view.stopRefreshing()
                view.showNoContent((view as NewsFragment).getString(R.string.no_news_yet), false)
            }
        }, onError = { _, message ->
            view.showMainError(message, true) {
                ifViewAttached {
                    // Must be cleared before initializeFragment, whose guard would otherwise skip
                    // the reload.
                    this@NewsPresenter.loaded = false
                    view.hideReloadButton()
                    this@NewsPresenter.initializeFragment(view)
                }
            }
            view.hideLoading()
            view.stopRefreshing()
        })
    }

    fun setFilterItems(buckets: List<NewsFilerItem>) {
        ifViewAttached { applyFilterItems(buckets, it) }
    }

    private fun applyFilterItems(buckets: List<NewsFilerItem>, view: NewsView) {
        // Rebuilt from scratch each call. Empty buckets leave an empty list, which still reaches
        // the adapter.
        if (filterItems.isNotEmpty()) filterItems.clear()
        if (buckets.isNotEmpty()) {
            for (item in buckets) {
                filterItems.add(
                    NewsFilerItem(
                        name = item.name.lowercase(Locale.getDefault()),
                        enabled = PrefUtils.containsFilterItem(item)
                    )
                )
            }
            // Keep only the first item for each lowercased name
            filterItems = filterItems.distinctBy { it.name }.toMutableList()
        }
        // Title-casing runs after de-duplication on lowercased names, so "NEWS" and "news"
        // collapse into one item shown as "News".
        filterItems.forEach { value ->
            value.name = value.name
                .replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
        }
        (view as NewsFragment).newsSectionsAdapter.setItems(filterItems)
    }

    fun addExtraFilter(status: NewsItemExtra, id: String?) {
        // Only tag kinds add a filter. Exactly one of content_tag and tag is true. A null id does
        // nothing.
        if (status == NewsItemExtra.TAG || status == NewsItemExtra.CONTENT_TAG) {
            id?.let {
                val filterItem = NewsFilerItem(
                    name = it,
                    content_tag = status == NewsItemExtra.CONTENT_TAG,
                    tag = status == NewsItemExtra.TAG
                )
                // The filter is persisted before the reload starts.
                PrefUtils.saveFilterItems(mutableListOf(filterItem))
                ifViewAttached { refreshView(it) }
            }
        }
    }

    private fun refreshView(view: NewsView) {
        (view as NewsFragment).loadNews()
    }
}
