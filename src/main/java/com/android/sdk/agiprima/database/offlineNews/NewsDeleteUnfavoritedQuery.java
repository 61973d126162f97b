/*
 * Shared statement that removes newsOffline rows whose favorite column is 0, the value the
 * adapters bind for false.
 */
package com.android.sdk.agiprima.database.offlineNews;

import androidx.room.SharedSQLiteStatement;

import com.android.sdk.agiprima.database.AppDatabase_Impl;

public final class NewsDeleteUnfavoritedQuery extends SharedSQLiteStatement {
    public NewsDeleteUnfavoritedQuery(AppDatabase_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Room compiles this text once and reuses the statement across acquire and release calls.
        return "DELETE FROM newsOffline WHERE favorite = 0";
    }
}
