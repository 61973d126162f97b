/*
 * Inserts one NewsOffline row through viewModel.offlineDao each time it is invoked. The DAO work
 * is subscribed on the io scheduler, and its outcome is observed on the Android main thread. The
 * outcome reaches InsertOfflineErrorHandler or InsertOfflineCompleteHandler, and both only log.
 */
package com.android.sdk.agiprima.api.viewmodels

import com.android.sdk.agiprima.database.offlineNews.NewsOffline
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

internal class InsertOrUpdateOfflineInsertTask(
    private val viewModel: OfflineViewModel,
    private val newsOffline: NewsOffline
) : (() -> Unit) {
    /**
     * The subscription is kept in viewModel.disposables.
     */
    override fun invoke() {
        // Each invoke makes a new subscription and so issues a fresh insert of the same row.
        viewModel.offlineDao.apply {
            //insert new item
            insert(newsOffline)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = InsertOfflineErrorHandler(viewModel),
                    onComplete = InsertOfflineCompleteHandler(viewModel)
                ).apply { viewModel.disposables.add(this) }
        }
    }
}
