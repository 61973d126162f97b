/*
 * Binds a NewsOffline to an INSERT OR REPLACE on newsOffline, so inserting an existing id
 * overwrites that row instead of failing.
 */
package com.android.sdk.agiprima.database.offlineNews;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.sdk.agiprima.database.AppDatabase_Impl;

public final class NewsInsertionAdapter extends EntityInsertionAdapter<NewsOffline> {
    public NewsInsertionAdapter(AppDatabase_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Placeholder order 1 to 4 matches the bind indexes used below.
        return "INSERT OR REPLACE INTO `newsOffline` (`id`,`favorite`,`type`,`json`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, NewsOffline value) {
        if (value.getId() == null) {
            // A null field binds SQL NULL; the NOT NULL columns have no default, so such a row is
            // rejected rather than stored.
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getId());
        }
        // Booleans are stored as 1 for true and 0 for false, which the unfavorited delete relies
        // on.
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
    }
}
