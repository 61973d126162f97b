/*
 * Inserts one NewsOffline inside a transaction through the DAO's insertion adapter; a row with the
 * same id is replaced.
 */
package com.android.sdk.agiprima.database.offlineNews;

import java.util.concurrent.Callable;

public final class NewsInsertCallable implements Callable<Void> {
    public final NewsOffline news;
    public final NewsDaoImpl dao;

    public NewsInsertCallable(NewsDaoImpl newsDaoImpl, NewsOffline newsOffline) {
        this.dao = newsDaoImpl;
        this.news = newsOffline;
    }

    @Override
    public final Void call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.news);
            this.dao.database.setTransactionSuccessful();
            return null;
        } finally {
            // In finally, so an insert that throws leaves the transaction rolled back.
            this.dao.database.endTransaction();
        }
    }
}
