/*
 * Runs the one-row lookup prepared by NewsDaoImpl.findById and maps the first matching row to a
 * NewsOffline, or returns null when nothing matches, which Maybe.fromCallable turns into an empty
 * Maybe. The pooled query is kept for the callable's lifetime and returned to Room's pool only
 * when finalize runs.
 */
package com.android.sdk.agiprima.database.offlineNews;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class NewsByIdCallable implements Callable<NewsOffline> {
    public final RoomSQLiteQuery query;
    public final NewsDaoImpl dao;

    public NewsByIdCallable(NewsDaoImpl newsDaoImpl, RoomSQLiteQuery roomQuery) {
        this.dao = newsDaoImpl;
        this.query = roomQuery;
    }

    @Override
    public final NewsOffline call() {
        NewsOffline _result = null;
        // No row copying and no cancellation signal are requested.
        Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Column positions are resolved once before reading; a missing column throws instead
            // of silently reading the wrong index.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
            // Only the first row is read; id is the primary key, so at most one row can match.
            if (_cursor.moveToFirst()) {
                String _tmpId;
                // Null checks guard each text column even though the schema declares them NOT
                // NULL.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                boolean _tmpFavorite;
                // favorite is stored as an integer; 0 maps to false and any other value, such as
                // 1, to true.
                _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
                String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                String _tmpJson;
                if (_cursor.isNull(_cursorIndexOfJson)) {
                    _tmpJson = null;
                } else {
                    _tmpJson = _cursor.getString(_cursorIndexOfJson);
                }
                _result = new NewsOffline(_tmpId, _tmpFavorite, _tmpType, _tmpJson);
            }
        } finally {
            // Closed in finally so a mapping error does not leak the cursor.
            _cursor.close();
        }
        return _result;
    }

    @Override
    public final void finalize() {
        // Returning the query to the pool only at collection time lets the Maybe run the bound
        // query again on each subscription.
        this.query.release();
    }
}
