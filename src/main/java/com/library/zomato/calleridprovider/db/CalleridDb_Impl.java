/*
 * Implements the database for one table, masked_numbers, at schema version 1. createOpenHelper
 * wraps a Room delegate that creates, drops and checks the table and passes lifecycle events to
 * any registered callbacks. The resulting helper is handed to the configured SQLite open helper
 * factory. clearAllTables empties the table in a transaction, the invalidation tracker watches
 * that same table, and getCalleridDao hands out one DAO per database instance, created on first
 * use.
 */
package com.library.zomato.calleridprovider.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class CalleridDb_Impl extends CalleridDb {
    /**
     * volatile so the unsynchronized first check in getCalleridDao sees a fully constructed DAO
     * stored by another thread.
     */
    private volatile CalleridDao maskedNumberDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 given to the delegate is the schema version; the two strings after the delegate
        // are the identity hash and legacy hash that Room compares with the stored row to detect a
        // changed schema.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // number is the primary key, so each number appears at most once, and all three
                // columns reject NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `masked_numbers` (`number` TEXT NOT NULL, `provider` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`number`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in row 42; it must stay equal to the first hash string
                // passed to RoomOpenHelper below, since Room checks the two when the database
                // opens.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ac875ebc9ed3d4c19f2b7fa2f1ce278a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the data table first, then lets each callback react to the destructive
                // migration with the table already gone.
                db.execSQL("DROP TABLE IF EXISTS `masked_numbers`");
                if (CalleridDb_Impl.this.mCallbacks != null) {
                    int size = CalleridDb_Impl.this.mCallbacks.size();

                    for(int i = 0; i < size; ++i) {
                        CalleridDb_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }

            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (CalleridDb_Impl.this.mCallbacks != null) {
                    int size = CalleridDb_Impl.this.mCallbacks.size();

                    for(int i = 0; i < size; ++i) {
                        CalleridDb_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and invalidation tracking set up before callbacks run, so
                // a callback's onOpen can already work through this instance.
                CalleridDb_Impl.this.mDatabase = db;
                CalleridDb_Impl.this.internalInitInvalidationTracker(db);
                if (CalleridDb_Impl.this.mCallbacks != null) {
                    int size = CalleridDb_Impl.this.mCallbacks.size();

                    for(int i = 0; i < size; ++i) {
                        CalleridDb_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> _columnsMaskedNumbers = new HashMap<>(3);
                // The arguments give name, type, the not-null flag and the primary-key position: 1
                // for number, 0 for columns outside the key.
                _columnsMaskedNumbers.put("number", new TableInfo.Column("number", "TEXT", true, 1, null, 1));
                _columnsMaskedNumbers.put("provider", new TableInfo.Column("provider", "TEXT", true, 0, null, 1));
                _columnsMaskedNumbers.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMaskedNumbers = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesMaskedNumbers = new HashSet<>(0);
                TableInfo _infoMaskedNumbers = new TableInfo("masked_numbers", _columnsMaskedNumbers, _foreignKeysMaskedNumbers, _indicesMaskedNumbers);
                // Reads the table's actual shape from the open database and compares it with the
                // expected columns, no foreign keys and no indices; any difference gives a failed
                // result whose message shows both shapes.
                TableInfo _existingMaskedNumbers = TableInfo.read(db, "masked_numbers");
                if (!_infoMaskedNumbers.equals(_existingMaskedNumbers)) {
                    return new RoomOpenHelper.ValidationResult(false, "masked_numbers(com.library.zomato.calleridprovider.db.CalleridDb.MaskedNumber).\n Expected:\n" + _infoMaskedNumbers + "\n Found:\n" + _existingMaskedNumbers);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }
        }, "ac875ebc9ed3d4c19f2b7fa2f1ce278a", "ff67c85e8e144dc42afeef0934e6110c");
        // The helper is built under config.name with the RoomOpenHelper as its callback, so SQLite
        // open events reach the delegate above.
        SupportSQLiteOpenHelper.Configuration builder = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(builder);
    }

    @Override
    public void clearAllTables() {
        // Must run off the main thread; the writable database is fetched before the transaction
        // starts so the DELETE runs inside it.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `masked_numbers`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // No shadow or view tables; only changes to masked_numbers notify observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "masked_numbers");
    }

    @Override
    public CalleridDao getCalleridDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads from each creating one.
        if (maskedNumberDao != null) {
            return maskedNumberDao;
        } else {
            synchronized(this) {
                if (maskedNumberDao == null) {
                    maskedNumberDao = new MaskedNumberDaoImpl(this);
                }

                return maskedNumberDao;
            }
        }
    }
}
