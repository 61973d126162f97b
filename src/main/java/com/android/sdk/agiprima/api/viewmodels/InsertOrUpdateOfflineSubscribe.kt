/*
 * Zero-argument callback that builds a NewsOffline row from hit and json and inserts it through
 * viewModel.offlineDao. The write runs on the IO scheduler while its result callbacks run on the
 * Android main thread, and both outcome handlers only log.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.android.sdk.agiprima.database.offlineNews.NewsOffline
import com.android.sdk.agiprima.models.Hit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class InsertOrUpdateOfflineSubscribe(
    private val viewModel: MainViewModel,
    private val hit: Hit,
    private val json: String
): Function0<Unit>{
    override fun invoke() {
        // hit.id must be non-null, or !! throws before the insert starts; the subscription is kept
        // in viewModel.disposables.
        viewModel.disposables.add(viewModel.offlineDao.insert(
            NewsOffline(
                id = hit.id!!,
                favorite = hit.isFavorite,
                type = when {
                    // Example: isAgiSelect true stores type "agi:agiselection", false stores
                    // "agi:sur".
                    hit.isAgiSelect -> "agi:agiselection"
                    else -> "agi:sur"
                },
                json = json
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = InsertOfflineError(viewModel),
                onComplete = InsertOfflineComplete(viewModel)
            ))
    }
}
