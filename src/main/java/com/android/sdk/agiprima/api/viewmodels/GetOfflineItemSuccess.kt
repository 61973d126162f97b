/*
 * Callback that forwards the NewsOffline row it receives, unchanged, to onSuccess.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.android.sdk.agiprima.database.offlineNews.NewsOffline

class GetOfflineItemSuccess(private val onSuccess: (NewsOffline) -> Unit): Function1<NewsOffline, Unit>{
    override fun invoke(newsOffline: NewsOffline) {
        onSuccess(newsOffline)
    }
}
