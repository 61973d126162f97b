/*
 * Reactive contract for storing offline news: writes complete without a value, lookup by id may be
 * empty, and favorites stream as lists.
 */
package com.android.sdk.agiprima.database.offlineNews

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe

interface NewsOfflineDao {

    fun insert(newsOffline: NewsOffline): Completable

    fun getItemById(id: String): Maybe<NewsOffline>

    fun getFavorites(): Flowable<List<NewsOffline>>

    fun deleteOffline(): Completable

    fun update(newsOffline: NewsOffline): Completable
}
