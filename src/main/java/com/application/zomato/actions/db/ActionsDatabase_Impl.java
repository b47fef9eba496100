/*
 * Creates, checks and opens the SQLite schema behind ActionsDatabase and hands out its single DAO.
 * createOpenHelper gives Room a RoomOpenHelper delegate. Room calls it to build the tables and
 * index on first use, to check the live `actions` layout against the expected one, to drop the
 * data table, and around migrations and opens. The delegate passes creation, open and
 * destructive-migration events on to every registered RoomDatabase.Callback. The two hash strings
 * passed with the delegate are checked against the row that createAllTables writes into
 * room_master_table. actionDao() creates one ActionDaoImpl lazily and returns it on every later
 * call.
 */
package com.application.zomato.actions.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of ActionsDatabase; it owns the single cached ActionDao and builds the open
 * helper for the `actions` table.
 */
public final class ActionsDatabase_Impl extends ActionsDatabase {
    /**
     * volatile lets the unlocked fast-path read in actionDao see a fully built instance.
     */
    private volatile ActionDao actionDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 1 is the schema version that Room compares with the version stored in the file to decide
        // whether migration is needed.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names are what the DAO's statements name, so renaming one here means
                // changing those statements and the validation map together.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `actions` (`actionId` TEXT NOT NULL, `type` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `payload` TEXT NOT NULL, `uuid` TEXT NOT NULL, `retryCount` INTEGER NOT NULL, `lastStatusCode` INTEGER, PRIMARY KEY(`uuid`))");
                // This composite index serves findActionsByIdAndType's `actionId = ? AND type = ?`
                // lookup, and onValidateSchema expects it under this exact name.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_actions_actionId_type` ON `actions` (`actionId`, `type`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here has to stay equal to the first hash string passed to
                // RoomOpenHelper below, because Room compares that string with this row when it
                // opens the database.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '25bec864ee6520f829a00294e86cf761')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only `actions` is dropped, and room_master_table is kept. Each callback's
                // onDestructiveMigration then runs, in registration order.
                _db.execSQL("DROP TABLE IF EXISTS `actions`");
                if (ActionsDatabase_Impl.this.mCallbacks != null) {
                    int size = ActionsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ActionsDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (ActionsDatabase_Impl.this.mCallbacks != null) {
                    int size = ActionsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ActionsDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the invalidation tracker initialized before callbacks
                // run, so callbacks already see a database with tracking set up.
                ActionsDatabase_Impl.this.mDatabase = _db;
                ActionsDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (ActionsDatabase_Impl.this.mCallbacks != null) {
                    int size = ActionsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ActionsDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // This runs before migration steps. The schema above creates no FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected layout of `actions`; it has to match the CREATE statements exactly or
                // every open reports a schema mismatch.
                HashMap<String, TableInfo.Column> _columnsAction = new HashMap<>(7);
                // uuid is the only column with a primary key position (1); lastStatusCode is the
                // only nullable one.
                _columnsAction.put("lastStatusCode", new TableInfo.Column("lastStatusCode", "INTEGER", false, 0, null, 1));
                _columnsAction.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                _columnsAction.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1));
                _columnsAction.put("actionId", new TableInfo.Column("actionId", "TEXT", true, 0, null, 1));
                _columnsAction.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsAction.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsAction.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysAction = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesAction = new HashSet<>(1);
                _indicesAction.add(new TableInfo.Index("index_actions_actionId_type", false, Arrays.asList("actionId", "type"), Arrays.asList("ASC", "ASC")));
                TableInfo _infoAction = new TableInfo("actions", _columnsAction, _foreignKeysAction, _indicesAction);
                // TableInfo.read builds a TableInfo from the live table. equals then compares its
                // columns, foreign keys and indices with the expected set.
                TableInfo _existingAction = TableInfo.read(_db, "actions");
                if (_infoAction.equals(_existingAction)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // Room treats a false result as a failed schema check. The message shows the
                // expected and found layouts side by side.
                return new RoomOpenHelper.ValidationResult(false, "actions(com.application.zomato.actions.db.ActionEntity).\n Expected:\n" + _infoAction + "\n Found:\n" + _existingAction);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "25bec864ee6520f829a00294e86cf761", "582fcbe9af2f0d69f7d8979e4ff0e146");
        // The helper opens the file named by configuration.name, and a null name gives an
        // in-memory database.
        SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name);
        return configuration.sqliteOpenHelperFactory.create(_builder.callback(_openCallback).build());
    }

    @Override
    public void clearAllTables() {
        // The thread check runs before the writable database is fetched, so a main-thread call
        // never opens it.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `actions`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Only the checkpoint's side effect is wanted, so the result cursor is closed at once.
            // The FULL checkpoint writes pending WAL pages into the main file before VACUUM.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when none is still open
            // on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only `actions` is observed; there are no shadow tables or views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "actions");
    }

    @Override
    public ActionDao actionDao() {
        // The fast path avoids the lock once the DAO exists.
        if (this.actionDao != null) {
            return this.actionDao;
        }
        synchronized (this) {
            // The second check inside the lock keeps two racing first callers from building two
            // instances.
            if (this.actionDao == null) {
                this.actionDao = new ActionDaoImpl(this);
            }
            return this.actionDao;
        }
    }
}
