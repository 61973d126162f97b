/*
 * Handles a failed news request by stopping the refresh and trying the cached "NEWS" item. A
 * cached hit is replayed through HandleNewsOfflineCallback, and a miss shows the original failure
 * message.
 */
package com.android.sdk.agiprima.main.news

import com.android.sdk.agiprima.main.base.BaseFragment

class HandleNewsFailureCallback(
    private val view: NewsView,
    private val presenter: NewsPresenter
): (String) -> Unit {

    override fun invoke(message: String) {
        (view as NewsFragment).stopRefreshing()

        (view as BaseFragment<*, *>).loadOfflineItem(
            itemId = "NEWS",
            onSuccess = HandleNewsOfflineCallback(
                presenter = presenter,
                view = view
            ),
            onFailed = HandleNewsErrorCallback(
                view = view,
                message = message
            )
        )
    }

}
