/*
 * Serves as the success callback of a lookup that yields a NewsOffline. When invoked, it writes
 * the newsOffline given at construction through offlineDao.update on the io scheduler. The result
 * is observed on the Android main thread and only logged, by UpdateOfflineErrorHandler or
 * UpdateOfflineCompleteHandler.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.android.sdk.agiprima.database.offlineNews.NewsOffline
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

internal class InsertOrUpdateOfflineUpdateHandler(
    private val viewModel: OfflineViewModel,
    private val newsOffline: NewsOffline
): ((NewsOffline) -> Unit) {
    /**
     * The looked-up result is ignored; the row written is always the newsOffline given at
     * construction.
     */
    override fun invoke(result: NewsOffline) {
        // The Disposable from subscribeBy is added to viewModel.disposables, so the view model can
        // dispose of this update together with its other subscriptions.
        viewModel.offlineDao.apply {
            //update item
            update(newsOffline)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = UpdateOfflineErrorHandler(viewModel),
                    onComplete = UpdateOfflineCompleteHandler(viewModel)
                )
                .apply { viewModel.disposables.add(this) }
        }
    }
}
