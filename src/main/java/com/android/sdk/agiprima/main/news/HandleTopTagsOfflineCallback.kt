package com.android.sdk.agiprima.main.news

import com.android.sdk.agiprima.main.base.requestWithSuccess
import com.android.sdk.agiprima.database.offlineNews.NewsOffline
import org.json.JSONObject

/**
 * Turns a cached tags entry back into request parameters and reissues the request, so that its
 * response reaches HandleTopTagsFallbackResponseCallback.
 */
class HandleTopTagsOfflineCallback(
    private val presenter: NewsPresenter,
    private val view: NewsView
): (NewsOffline) -> Unit {

    override fun invoke(tagsOffline: NewsOffline) {
        val json = tagsOffline.json

        // When parsing yields null, no request is made and the filter view stays as it is.
        presenter.parseJsonObject(json)?.let { requestParams ->
            presenter.requestWithSuccess(
                requestParams,
                HandleTopTagsFallbackResponseCallback(
                    presenter = presenter,
                    view = view
                )
            )
        }
    }

}
