/*
 * When invoked without a value, it hands listener a new empty ArrayList, so listener always gets a
 * list.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.android.sdk.agiprima.database.offlineNews.NewsOffline

class GetOfflineListEmpty(private val listener: (List<NewsOffline>) -> Unit): Function0<Unit>{
    override fun invoke() {
        listener(ArrayList())
    }
}
