/*
 * Callback that pushes a list of offline news items into the favorite fragment's adapter, which
 * shows them through submitList.
 */
package com.android.sdk.agiprima.main.profile.favorite

import com.android.sdk.agiprima.database.offlineNews.NewsOffline

class InitAdapterCallback(private val fragment: FavoriteFragment): (List<NewsOffline>) -> Unit{
    override fun invoke(newsList: List<NewsOffline>) {
        fragment.adapter.submitList(newsList)
    }
}
