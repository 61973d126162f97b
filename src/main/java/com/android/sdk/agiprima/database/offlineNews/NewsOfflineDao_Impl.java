/*
 * Stores and reads `NewsOffline` rows in the `newsOffline` table of a Room `RoomDatabase`, mapping
 * the columns id, favorite, type and json to and from the entity. The write methods (insert,
 * update, deleteOffline) return `Completable`s that do nothing until subscribed, and each
 * subscription runs the write once inside a transaction. getItemById returns a `Maybe` that
 * completes empty when no row has the id. getFavorites returns a `Flowable` that RxRoom re-runs
 * whenever the table is invalidated. Both reads map cursor rows to `NewsOffline` the same way,
 * with favorite stored as 1 or 0.
 */
package com.android.sdk.agiprima.database.offlineNews;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class NewsOfflineDao_Impl implements NewsOfflineDao {
  /**
   * The one database every adapter and shared statement below is bound to, and the target of each
   * transaction.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NewsOffline> __insertionAdapterOfNewsOffline;

  private final EntityDeletionOrUpdateAdapter<NewsOffline> __updateAdapterOfNewsOffline;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOffline;

  public NewsOfflineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsOffline = new EntityInsertionAdapter<NewsOffline>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts with an existing one on a uniqueness constraint
        // deletes the old row instead of failing, so inserting an existing item overwrites it.
        return "INSERT OR REPLACE INTO `newsOffline` (`id`,`favorite`,`type`,`json`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NewsOffline value) {
        // Placeholders are 1-based and follow the column order of the query; a null string binds
        // as SQL NULL rather than throwing.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        final int _tmp;
        // The boolean is stored as an integer (true → 1, false → 0). deleteOffline's favorite = 0
        // and getFavorites' favorite = 1 both match on these two values.
        _tmp = value.getFavorite() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (value.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getType());
        }
        if (value.getJson() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getJson());
        }
      }
    };
    this.__updateAdapterOfNewsOffline = new EntityDeletionOrUpdateAdapter<NewsOffline>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1–4 set the new values and placeholder 5 picks the row by id, so the row
        // keeps its id and a missing id updates nothing rather than inserting.
        return "UPDATE OR REPLACE `newsOffline` SET `id` = ?,`favorite` = ?,`type` = ?,`json` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NewsOffline value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        final int _tmp;
        _tmp = value.getFavorite() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (value.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getType());
        }
        if (value.getJson() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getJson());
        }
        // The WHERE id is bound last. A null id binds NULL, and `id = NULL` is never true in SQL,
        // so no row is updated.
        if (value.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getId());
        }
      }
    };
    // One compiled statement is shared across calls through acquire and release instead of being
    // compiled on every delete.
    this.__preparedStmtOfDeleteOffline = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row not marked favorite, so favorites survive a clear of the offline
        // cache.
        final String _query = "DELETE FROM newsOffline WHERE favorite = 0";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final NewsOffline newsOffline) {
    // fromCallable defers the write to subscription time on the subscriber's scheduler, and each
    // new subscription repeats it.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // endTransaction in the finally block rolls back unless setTransactionSuccessful was
        // reached, so a failing insert leaves the table unchanged and reaches the subscriber as
        // onError.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNewsOffline.insert(newsOffline);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final NewsOffline newsOffline) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE built above; if no row has this id, nothing is written.
          __updateAdapterOfNewsOffline.handle(newsOffline);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteOffline() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOffline.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOffline.release(_stmt);
        }
      }
    });
  }

  @Override
  public Maybe<NewsOffline> getItemById(final String itemId) {
    final String _sql = "SELECT * FROM newsOffline WHERE id = ?";
    // The query and its bound id are built once per getItemById call, not per subscription, so
    // every subscription to the returned Maybe queries the same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    return Maybe.fromCallable(new Callable<NewsOffline>() {
      @Override
      public NewsOffline call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read; a missing column
          // throws instead of reading a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final NewsOffline _result;
          // Only the first row is read. When there is none, the callable returns null, and
          // Maybe.fromCallable turns that into an empty completion rather than an error.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            // Any nonzero integer reads as true, so values other than 1 still count as favorite.
            _tmpFavorite = _tmp != 0;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpJson;
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _tmpJson = null;
            } else {
              _tmpJson = _cursor.getString(_cursorIndexOfJson);
            }
            _result = new NewsOffline(_tmpId,_tmpFavorite,_tmpType,_tmpJson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is released even when mapping a row throws.
          _cursor.close();
        }
      }

      // _statement is shared by every run of this Callable. It is released only when the
      // Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<NewsOffline>> getFavorites() {
    final String _sql = "SELECT * FROM newsOffline WHERE favorite = 1";
    // The query has no placeholders, so the argument count is zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom watches the `newsOffline` table and re-runs this callable after each change, emitting
    // a fresh list. The false flag means the query is not run inside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"newsOffline"}, new Callable<List<NewsOffline>>() {
      @Override
      public List<NewsOffline> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          // Capacity is presized to the row count; with no favorites, an empty list is emitted
          // rather than nothing.
          final List<NewsOffline> _result = new ArrayList<NewsOffline>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NewsOffline _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpJson;
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _tmpJson = null;
            } else {
              _tmpJson = _cursor.getString(_cursorIndexOfJson);
            }
            _item = new NewsOffline(_tmpId,_tmpFavorite,_tmpType,_tmpJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getItemById, the shared statement is only returned to the pool when this callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed because every column maps to a String or an int-backed boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
