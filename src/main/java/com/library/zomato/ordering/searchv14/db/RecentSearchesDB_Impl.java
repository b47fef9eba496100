/*
 * Room database implementation that owns a single RECENTSEARCHES table at schema version 1.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, validates, drops and opens that
 * table and forwards lifecycle events to the registered callbacks. createInvalidationTracker tells
 * Room which table to watch for changes. recentSearchDao lazily hands out one shared DAO bound to
 * this database, and clearAllTables empties the table inside a transaction.
 */
package com.library.zomato.ordering.searchv14.db;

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

public final class RecentSearchesDB_Impl extends RecentSearchesDB {
    /**
     * Volatile so the DAO built under the lock in recentSearchDao is visible to threads that read
     * it without locking.
     */
    private volatile RecentSearchDao recentSearchesDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views; only RECENTSEARCHES is
        // tracked for change notifications.
        HashMap<String, String> map = new HashMap<>(0);
        HashMap<String, Set<String>> map_ = new HashMap<>(0);
        return new InvalidationTracker(this, map, map_, "RECENTSEARCHES");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to Delegate is the schema version; the first hash given after the delegate
        // must equal the one createAllTables stores in room_master_table, otherwise Room refuses
        // to open an existing database file.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column order and constraints here must match onValidateSchema exactly; id is
                // nullable at the SQL level, so inserting NULL lets AUTOINCREMENT assign the next
                // id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `RECENTSEARCHES` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `Title` TEXT NOT NULL, `Deeplink` TEXT NOT NULL, `CityID` INTEGER NOT NULL, `UserID` INTEGER NOT NULL, `Timestamp` INTEGER NOT NULL, `PrefixIconCode` TEXT NOT NULL, `TrackingTableName` TEXT NOT NULL, `TrackingPayload` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema identity so later opens can compare it with the hash handed to
                // RoomOpenHelper.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '34c3d321af5a7e626bbd07eaffdb3741')");
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Records the open database and starts change tracking first, then notifies each
                // registered callback in registration order.
                RecentSearchesDB_Impl.this.mDatabase = db;
                RecentSearchesDB_Impl.this.internalInitInvalidationTracker(db);
                if (RecentSearchesDB_Impl.this.mCallbacks != null) {
                    int size = RecentSearchesDB_Impl.this.mCallbacks.size();

                    for (int i = 0; i < size; ++i) {
                        RecentSearchesDB_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }

            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used for destructive migrations: the table is dropped rather than migrated, so
                // every stored search is gone before the callbacks are told.
                db.execSQL("DROP TABLE IF EXISTS `RECENTSEARCHES`");
                if (RecentSearchesDB_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < RecentSearchesDB_Impl.this.mCallbacks.size(); ++i) {
                        RecentSearchesDB_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }

            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (RecentSearchesDB_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < RecentSearchesDB_Impl.this.mCallbacks.size(); ++i) {
                        RecentSearchesDB_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }

            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(9);
                // Arguments are name, type, not-null flag and primary-key position; id is the only
                // primary-key column (position 1) and the only one allowed to be null, matching
                // the CREATE statement.
                columns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                columns.put("Title", new TableInfo.Column("Title", "TEXT", true, 0, null, 1));
                columns.put("Deeplink", new TableInfo.Column("Deeplink", "TEXT", true, 0, null, 1));
                columns.put("CityID", new TableInfo.Column("CityID", "INTEGER", true, 0, null, 1));
                columns.put("UserID", new TableInfo.Column("UserID", "INTEGER", true, 0, null, 1));
                columns.put("Timestamp", new TableInfo.Column("Timestamp", "INTEGER", true, 0, null, 1));
                columns.put("PrefixIconCode", new TableInfo.Column("PrefixIconCode", "TEXT", true, 0, null, 1));
                columns.put("TrackingTableName", new TableInfo.Column("TrackingTableName", "TEXT", true, 0, null, 1));
                columns.put("TrackingPayload", new TableInfo.Column("TrackingPayload", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("RECENTSEARCHES", columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(db, "RECENTSEARCHES");
                // TableInfo.read returns the on-disk layout; any difference in columns, types,
                // nullability, keys or indices yields a failed result whose message lists both
                // layouts, and Room then treats the open as failed.
                return !expected.equals(existing) ? new RoomOpenHelper.ValidationResult(false, "RECENTSEARCHES(com.library.zomato.ordering.searchv14.db.RecentSearches).\n Expected:\n" + expected + "\n" + " Found:\n" + existing) : new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }
        }, "34c3d321af5a7e626bbd07eaffdb3741", "e3f9253df7d704a36040716232794883");
        // The helper uses the configured database name and routes its create, upgrade and open
        // events through openHelper.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        SupportSQLiteOpenHelper helper = configuration.sqliteOpenHelperFactory.create(helperConfiguration);
        return helper;
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread; the DELETE runs in a transaction, so either all
        // rows are removed or, if it throws, all are kept, and the table itself remains.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `RECENTSEARCHES`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public RecentSearchDao recentSearchDao() {
        // Double-checked locking: the unsynchronized read serves the common case, and the second
        // null check inside the lock stops two threads that both saw null from creating two DAOs.
        if (this.recentSearchesDao != null) {
            return this.recentSearchesDao;
        } else {
            synchronized (this) {
                if (this.recentSearchesDao == null) {
                    this.recentSearchesDao = new RecentSearchesDaoImpl(this);
                }

                return this.recentSearchesDao;
            }
        }
    }
}
