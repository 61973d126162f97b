/*
 * Runs the shared statement that deletes every non-favorite newsOffline row, inside one
 * transaction.
 */
package com.android.sdk.agiprima.database.offlineNews;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class NewsClearCallable implements Callable<Void> {
    public final NewsDaoImpl dao;

    public NewsClearCallable(NewsDaoImpl newsDaoImpl) {
        this.dao = newsDaoImpl;
    }

    @Override
    public final Void call() {
        // Acquires the compiled shared statement; releasing it in finally lets later callers reuse
        // it.
        SupportSQLiteStatement _stmt = this.dao.deleteAdapter.acquire();
        this.dao.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return null;
        } finally {
            // Ends the transaction before releasing the statement, so a failed delete is rolled
            // back.
            this.dao.database.endTransaction();
            this.dao.deleteAdapter.release(_stmt);
        }
    }
}
