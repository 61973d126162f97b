/*
 * Passes the NewsOffline it receives straight to onSuccess, unchanged, as a typed function object.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.android.sdk.agiprima.database.offlineNews.NewsOffline

internal class GetOfflineItemSuccessHandler(private val onSuccess: ((NewsOffline) -> Unit)): ((NewsOffline) -> Unit) {
    override fun invoke(newsOffline: NewsOffline) {
        onSuccess(newsOffline)
    }
}
