/*
 * Handles a successful live top-tags request by hiding progress and stopping the refresh. It
 * parses "buckets" into NewsFilerItem entries for the presenter and caches the raw result under
 * "NEWS_TAGS" for later offline replay.
 */
package com.android.sdk.agiprima.main.news

import com.android.sdk.agiprima.database.offlineNews.NewsOffline
import com.android.sdk.agiprima.main.base.BaseFragment
import com.android.sdk.agiprima.models.NewsFilerItem
import com.google.gson.Gson
import org.json.JSONObject

class HandleTopTagsResponseCallback(
    private val view: NewsView,
    private val result: JSONObject,
    private val presenter: NewsPresenter

): (JSONObject) -> Unit {

    override fun invoke(response: JSONObject) {
        (view as NewsFragment).hideProgressBar()
        (view as NewsFragment).stopRefreshing()

        // Reads the result supplied at construction; the invoke argument is unused.
        val data = result.getJSONObject("data")

        Gson().fromJson<MutableList<NewsFilerItem>>(
            data.getString("buckets"), HandleTopTagsBucketsType().type
        )?.let {
            presenter.setFilterItems(it)

            (view as BaseFragment<*, *>).saveOfflineNews(
                NewsOffline("NEWS_TAGS", false, "", result.toString())
            )
        }
    }

}
