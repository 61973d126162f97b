/*
 * Callback that forwards the list of NewsOffline rows it receives, unchanged, to listener.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.android.sdk.agiprima.database.offlineNews.NewsOffline

class GetOfflineListSuccess(private val listener: (List<NewsOffline>) -> Unit): Function1<List<NewsOffline>, Unit>{
    override fun invoke(list: List<NewsOffline>) {
        listener(list)
    }
}
