/*
 * Callback taking a NewsOffline that builds a fresh row from hit and json and writes it with
 * viewModel.offlineDao.update. The write runs on the IO scheduler, and UpdateOfflineError or
 * UpdateOfflineComplete, which only log, are run on the Android main thread.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.android.sdk.agiprima.database.offlineNews.NewsOffline
import com.android.sdk.agiprima.models.Hit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class InsertOrUpdateOfflineUpdate(
    private val viewModel: MainViewModel,
    private val hit: Hit,
    private val json: String
): Function1<NewsOffline, Unit>{
    override fun invoke(newsOffline: NewsOffline) {
        // hit.id must be non-null, or !! throws before the update starts; the subscription is
        // added to viewModel.disposables.
        viewModel.disposables.add(viewModel.offlineDao.update(
            NewsOffline(
                id = hit.id!!,
                favorite = hit.isFavorite,
                type = when {
                    // Same type rule as the insert path: isAgiSelect true gives
                    // "agi:agiselection", otherwise "agi:sur".
                    hit.isAgiSelect -> "agi:agiselection"
                    else -> "agi:sur"
                },
                json = json
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = UpdateOfflineError(viewModel),
                onComplete = UpdateOfflineComplete(viewModel)
            ))
    }
}
