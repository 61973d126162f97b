/*
 * Groups the database with one prepared adapter per write kind; the insert, update, clear and
 * lookup callables read these fields to do their work inside transactions. findById builds the
 * lookup but runs nothing until the returned Maybe is subscribed.
 */
package com.android.sdk.agiprima.database.offlineNews;

import androidx.room.RoomSQLiteQuery;

import com.android.sdk.agiprima.database.AppDatabase_Impl;

import io.reactivex.rxjava3.core.Maybe;

// Implementation Of Dao(Database Access Object)
@SuppressWarnings("unchecked")
public final class NewsDaoImpl implements NewsDao {
    public final AppDatabase_Impl database;
    public final NewsInsertionAdapter insertionAdapter;
    public final NewsUpdateAdapter updateAdapter;
    public final NewsDeleteUnfavoritedQuery deleteAdapter;

    public NewsDaoImpl(AppDatabase_Impl appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new NewsInsertionAdapter(appDatabase);
        this.updateAdapter = new NewsUpdateAdapter(appDatabase);
        this.deleteAdapter = new NewsDeleteUnfavoritedQuery(appDatabase);
    }

    public final Maybe findById(String id) {
        RoomSQLiteQuery query;
        // Takes a pooled query with one argument slot; NewsByIdCallable.finalize returns it to the
        // pool.
        query = RoomSQLiteQuery.acquire("SELECT * FROM newsOffline WHERE id = ?", 1);
        if (id == null) {
            // A null id binds SQL NULL; since id = NULL is never true, the Maybe completes empty.
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // Deferred, so the read runs on whatever thread subscribes.
        return Maybe.fromCallable(new NewsByIdCallable(this, query));
    }
}
