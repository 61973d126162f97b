/*
 * Handles a failed top-tags request by stopping the refresh and trying the cached "NEWS_TAGS"
 * item. A hit is replayed via HandleTopTagsOfflineCallback, and a miss is silently ignored.
 */
package com.android.sdk.agiprima.main.news

import com.android.sdk.agiprima.main.base.BaseFragment

class HandleTopTagsFailureCallback(
    private val view: NewsView,
    private val presenter: NewsPresenter
): (String) -> Unit {

    override fun invoke(message: String) {
        (view as NewsFragment).stopRefreshing()

        (view as BaseFragment<*, *>).loadOfflineItem(
            itemId = "NEWS_TAGS",
            onSuccess = HandleTopTagsOfflineCallback(
                presenter = presenter,
                view = view
            ),
            onFailed = HandleTopTagsErrorCallback
        )
    }

}
