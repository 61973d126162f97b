/*
 * Reads and writes single offline news rows through the DAO, using the same lookup-then-branch
 * pattern as MainViewModel but with a ready-made NewsOffline. Each query runs on the IO pool,
 * delivers its callbacks on the main thread and is tracked in disposables.
 */
package com.android.sdk.agiprima.api.viewmodels

import android.app.Application
import com.android.sdk.agiprima.database.AppDatabase
import com.android.sdk.agiprima.database.offlineNews.NewsOffline
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class OfflineViewModel(application: Application) :
    BaseViewModel(application) {

    companion object {
        const val version = 0
    }

    val offlineDao = AppDatabase.getDatabase(application).offlineNewsDao()

    /**
     * A found row goes to onSuccess, and an empty result goes to the handler that holds onFailed.
     * A database error goes to the error handler, which also holds onFailed.
     */
    fun getOfflineItem(newsId: String, onSuccess: (NewsOffline) -> Unit, onFailed: () -> Unit) {
        disposables.add(
            offlineDao.getItemById(newsId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = GetOfflineItemErrorHandler(this, onFailed),
                    onComplete = GetOfflineItemFailedHandler(onFailed),
                    onSuccess = GetOfflineItemSuccessHandler(onSuccess)
                )
        )
    }

    /**
     * The whole NewsOffline is passed on: to the insert task when the lookup by its id finds
     * nothing, or to the update handler when a row already exists.
     */
    fun insertOrUpdateOffline(newsOffline: NewsOffline) {
        disposables.add(
            offlineDao.getItemById(newsOffline.id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = InsertOrUpdateOfflineErrorHandler(this),
                    onComplete = InsertOrUpdateOfflineInsertTask(this, newsOffline),
                    onSuccess = InsertOrUpdateOfflineUpdateHandler(this, newsOffline)
                )
        )
    }
}
