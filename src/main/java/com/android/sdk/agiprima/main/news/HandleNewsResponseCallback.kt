/*
 * Handles a successful live news request by hiding progress and stopping the refresh. It then
 * parses and shows the News and caches the raw result under "NEWS" for the offline path.
 */
package com.android.sdk.agiprima.main.news

import com.android.sdk.agiprima.database.offlineNews.NewsOffline
import com.android.sdk.agiprima.models.News
import com.google.gson.Gson
import org.json.JSONObject

class HandleNewsResponseCallback(
    private val view: NewsView,
    private val presenter: NewsPresenter,
    private val result: JSONObject
): (JSONObject) -> Unit {

    override fun invoke(response: JSONObject) {
        (view as NewsFragment).hideProgressBar()

        (view as NewsFragment).stopRefreshing()

        // Parses the result given at construction; the invoke argument is not read.
        presenter.news = Gson().fromJson(result.getString("data"), News::class.java)

        presenter.news?.let {
            (view as NewsFragment).showNews(it)

            (view as NewsFragment).saveOfflineNews(
                NewsOffline("NEWS", false, "", result.toString())
            )
        }
    }

}
