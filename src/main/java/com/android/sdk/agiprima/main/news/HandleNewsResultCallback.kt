/*
 * Parses the "data" string of a response into News, stores it on the presenter and shows it, with
 * no progress, refresh or caching work.
 */
package com.android.sdk.agiprima.main.news

import com.android.sdk.agiprima.models.News
import com.google.gson.Gson
import org.json.JSONObject

class HandleNewsResultCallback(
    private val presenter: NewsPresenter,
    private val view: NewsView
): (JSONObject) -> Unit {

    override fun invoke(response: JSONObject) {
        presenter.news = Gson().fromJson(response.getString("data"), News::class.java)

        presenter.news?.let { (view as NewsFragment).showNews(it) }
    }

}
