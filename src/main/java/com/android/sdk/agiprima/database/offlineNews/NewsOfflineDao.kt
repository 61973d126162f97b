package com.android.sdk.agiprima.database.offlineNews

import io.reactivex.rxjava3.core.a
import io.reactivex.rxjava3.core.e_2
import io.reactivex.rxjava3.core.i_2

/**
 * Storage for cached responses, looked up by id, with a favorite flag on each row.
 */
interface NewsOfflineDao {

    fun insert(newsOffline: NewsOffline): a

    fun getItemById(id: String): i_2<NewsOffline?>

    fun getFavorites(): e_2<List<NewsOffline?>?>

    fun deleteOffline(): a

    fun update(newsOffline: NewsOffline): a
}
