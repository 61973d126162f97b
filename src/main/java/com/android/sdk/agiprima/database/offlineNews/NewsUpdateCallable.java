/*
 * Applies one NewsOffline update inside a transaction through the DAO's update adapter.
 */
package com.android.sdk.agiprima.database.offlineNews;

import java.util.concurrent.Callable;

public final class NewsUpdateCallable implements Callable<Void> {
    public final NewsOffline news;
    public final NewsDaoImpl dao;

    public NewsUpdateCallable(NewsDaoImpl newsDaoImpl, NewsOffline newsOffline) {
        this.dao = newsDaoImpl;
        this.news = newsOffline;
    }

    @Override
    public final Void call() {
        this.dao.database.beginTransaction();
        try {
            // handle runs the update by id; a missing id leaves the table unchanged.
            this.dao.updateAdapter.handle(this.news);
            this.dao.database.setTransactionSuccessful();
            return null;
        } finally {
            // In finally, so an update that throws is rolled back.
            this.dao.database.endTransaction();
        }
    }
}
