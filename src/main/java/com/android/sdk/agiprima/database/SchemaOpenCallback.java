/*
 * Handles RoomOpenHelper lifecycle events for one AppDatabase_Impl. On first creation it builds
 * the newsOffline table and records the schema identity hash; on a destructive migration it drops
 * the table; on every open it hands the database to its owner and starts the invalidation tracker
 * before any registered callback runs. Callbacks registered on the database are reached through
 * AppDatabase_Impl's static accessors. onValidateSchema compares the live table with the expected
 * four-column layout, so a mismatch is reported at open time rather than surfacing later as failed
 * reads.
 */
package com.android.sdk.agiprima.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.HashMap;
import java.util.HashSet;

// Room open helper delegate: creates, drops and validates the newsOffline schema.
@Instrumented
public final class SchemaOpenCallback extends RoomOpenHelper.Delegate {
    /**
     * Owning database whose callback list, stored connection and tracker this delegate drives.
     */
    public final AppDatabase_Impl database;

    public SchemaOpenCallback(AppDatabase_Impl database) {
        // Schema version 1; a different version found on disk makes RoomOpenHelper run migrations
        // or the destructive drop-and-create path.
        super(1);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Each statement below uses the same pattern: raw SQLiteDatabase instances are routed
        // through SQLiteInstrumentation, and other instances call execSQL directly.
        if ((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `newsOffline` (`id` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `type` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`id`))");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `newsOffline` (`id` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `type` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        // room_master_table stores the identity hash that RoomOpenHelper checks against its
        // expected hash on later opens.
        if ((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if ((Object) db instanceof SQLiteDatabase) {
            // The fixed row id with INSERT OR REPLACE keeps a single hash row, overwriting rather
            // than adding one on re-creation.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef42259d052cf6df77fab4550d48d86a')");
        } else {
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef42259d052cf6df77fab4550d48d86a')");
        }
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS lets the drop succeed when the table was never created.
        if ((Object) db instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `newsOffline`");
        } else {
            db.execSQL("DROP TABLE IF EXISTS `newsOffline`");
        }
        // Each registered callback is told of the dropped tables.
        if (AppDatabase_Impl.getDropCallbacks(this.database) != null && AppDatabase_Impl.getDropCallbackList(this.database).size() > 0) {
            for (Object callback : AppDatabase_Impl.getDropCallbackItems(this.database)) {
                ((RoomDatabase.Callback) callback).onDestructiveMigration(db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        // Each registered callback is told of the new database.
        if (AppDatabase_Impl.getCreateCallbacks(this.database) != null && AppDatabase_Impl.getCreateCallbackList(this.database).size() > 0) {
            for (Object callback : AppDatabase_Impl.getCreateCallbackItems(this.database)) {
                ((RoomDatabase.Callback) callback).onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored first because the tracker setup on the next line and later DAO
        // queries work through it.
        AppDatabase_Impl.setDatabase(this.database, db);
        AppDatabase_Impl.initTracker(this.database, db);
        // User onOpen callbacks run last, so they see a stored database and an initialized
        // tracker.
        if (AppDatabase_Impl.getOpenCallbacks(this.database) != null && AppDatabase_Impl.getOpenCallbackList(this.database).size() > 0) {
            for (Object callback : AppDatabase_Impl.getOpenCallbackItems(this.database)) {
                ((RoomDatabase.Callback) callback).onOpen(db);
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes any Room FTS sync triggers so a migration can alter tables without them firing.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments are name, SQL type, not-null flag, primary-key position (1 for id, 0
        // for the rest), default value and creation source.
        HashMap<String, TableInfo.Column> _columnsnewsOffline = new HashMap<String, TableInfo.Column>(4);
        _columnsnewsOffline.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsnewsOffline.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
        _columnsnewsOffline.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsnewsOffline.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysnewsOffline = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesnewsOffline = new HashSet<TableInfo.Index>(0);
        TableInfo _infonewsOffline = new TableInfo("newsOffline", _columnsnewsOffline, _foreignKeysnewsOffline, _indicesnewsOffline);
        // Reads the table layout actually present in the file.
        TableInfo _existingnewsOffline = TableInfo.read(db, "newsOffline");
        // TableInfo equality compares columns, foreign keys and indices; for example, a file whose
        // newsOffline lacks json fails here, and the message lists both the expected and found
        // layouts.
        if (!_infonewsOffline.equals(_existingnewsOffline)) {
            return new RoomOpenHelper.ValidationResult(false, "newsOffline(com.android.sdk.agiprima.database.offlineNews.NewsOffline).\n"
                    + " Expected:\n" + _infonewsOffline + "\n"
                    + " Found:\n" + _existingnewsOffline);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
