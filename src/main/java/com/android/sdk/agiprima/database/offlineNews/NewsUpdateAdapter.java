/*
 * Binds a NewsOffline to an UPDATE OR REPLACE keyed by id. An object whose id matches no row
 * changes nothing and inserts nothing.
 */
package com.android.sdk.agiprima.database.offlineNews;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.sdk.agiprima.database.AppDatabase_Impl;

public final class NewsUpdateAdapter extends EntityDeletionOrUpdateAdapter<NewsOffline> {
    public NewsUpdateAdapter(AppDatabase_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The fifth placeholder is the WHERE key; it receives the same id as the first, so the
        // primary key never changes.
        return "UPDATE OR REPLACE `newsOffline` SET `id` = ?,`favorite` = ?,`type` = ?,`json` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, NewsOffline value) {
        if (value.getId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getFavorite() ? 1L : 0L);
        if (value.getType() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getType());
        }
        if (value.getJson() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getJson());
        }
        // Binding the id twice means an object with id "a" and favorite true rewrites only row
        // "a", setting its favorite to 1.
        if (value.getId() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getId());
        }
    }
}
