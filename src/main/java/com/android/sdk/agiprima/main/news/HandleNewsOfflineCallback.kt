/*
 * Turns a cached news entry back into request parameters and reissues the request, so that its
 * response reaches HandleNewsFallbackResponseCallback.
 */
package com.android.sdk.agiprima.main.news

import com.android.sdk.agiprima.main.base.requestWithSuccess
import com.android.sdk.agiprima.database.offlineNews.NewsOffline
import org.json.JSONObject

class HandleNewsOfflineCallback(
    private val presenter: NewsPresenter,
    private val view: NewsView
) : (NewsOffline) -> Unit {

    override fun invoke(newsOffline: NewsOffline) {
        val json = newsOffline.json

        // When parseJsonObject returns null for the stored JSON, no request is made and the view
        // stays unchanged.
        presenter.parseJsonObject(json)?.let { requestParams ->
            presenter.requestWithSuccess(
                requestParams,
                HandleNewsFallbackResponseCallback(
                    presenter = presenter,
                    view = view
                )
            )
        }
    }

}
