package com.android.sdk.agiprima.main.news

import org.json.JSONObject

/**
 * Hands the count of news published since the newest shown one to the fragment's presenter.
 */
class NewsCounterCallback(private val fragment: NewsFragment) : (JSONObject) -> Unit {
    override fun invoke(result: JSONObject) {
        (fragment.presenter as NewsPresenter).showNewsCount(result)
    }
}
