/*
 * Room database implementation backing a single newsOffline table. createOpenHelper plugs a
 * SchemaOpenCallback into a RoomOpenHelper, so table creation, validation and open events run in
 * that delegate. The delegate reaches this class's protected RoomDatabase state (the registered
 * callbacks, the open database and tracker setup) only through the static accessors below. The
 * invalidation tracker watches newsOffline alone, clearAllTables empties it, and offlineNewsDao
 * lazily builds one DAO per instance.
 */
package com.android.sdk.agiprima.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.android.sdk.agiprima.database.offlineNews.NewsOfflineDao;
import com.android.sdk.agiprima.database.offlineNews.NewsOfflineDao_Impl;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
@Instrumented
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked read in offlineNewsDao sees a fully constructed DAO once another
   * thread has published it.
   */
  public volatile NewsOfflineDao_Impl newsDao;

  // Accessors that let SchemaOpenCallback reach the protected RoomDatabase state.
  public static List getDropCallbacks(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  /**
   * All nine list accessors return the same mCallbacks list; SchemaOpenCallback calls different
   * names for its create, drop and open paths but always gets one list.
   */
  public static List getDropCallbackList(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getOpenCallbackItems(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getDropCallbackItems(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCreateCallbacks(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCreateCallbackList(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCreateCallbackItems(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getOpenCallbacks(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getOpenCallbackList(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  /**
   * Called from SchemaOpenCallback.onOpen before initTracker, because the tracker is set up
   * against this stored database.
   */
  public static void setDatabase(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
  }

  public static void initTracker(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The first hash is the schema identity that RoomOpenHelper compares with the value stored in
    // room_master_table; it equals the value SchemaOpenCallback.createAllTables writes there.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new SchemaOpenCallback(this),
        "ef42259d052cf6df77fab4550d48d86a", "87a72267fc13492129efec30e70dd175");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the real helper, so the file name and the RoomOpenHelper
    // callback above come from the configuration.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // newsOffline is the only observed table, so observers are notified only for changes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "newsOffline");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // A raw SQLiteDatabase goes through SQLiteInstrumentation so the statement is recorded; any
      // other implementation runs plain execSQL.
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `newsOffline`");
      } else {
        _db.execSQL("DELETE FROM `newsOffline`");
      }
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so a failed delete is rolled back and the transaction is
      // always closed.
      super.endTransaction();
      // The checkpoint runs even after a failed delete; it flushes the write-ahead log into the
      // main file before VACUUM rewrites it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so this step is skipped when a caller still
      // holds an outer transaction.
      if (!_db.inTransaction()) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        } else {
          _db.execSQL("VACUUM");
        }
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // NewsOfflineDao needs no type converters.
    _typeConvertersMap.put(NewsOfflineDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public NewsOfflineDao offlineNewsDao() {
    // Double-checked locking, so at most one NewsOfflineDao_Impl exists per database instance.
    if (newsDao != null) {
      return newsDao;
    } else {
      synchronized(this) {
        // The second check under the lock stops two threads that both saw null from each creating
        // a DAO.
        if(newsDao == null) {
          newsDao = new NewsOfflineDao_Impl(this);
        }
        return newsDao;
      }
    }
  }
}
