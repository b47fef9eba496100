/*
 * Room DAO implementation that stores, updates, reads and prunes recent-search rows in the
 * RECENTSEARCHES table. Writes reuse pre-compiled statements created once in the constructor; each
 * is acquired, bound, executed in a transaction and released. Reads build a pooled
 * RoomSQLiteQuery, map each cursor row into a RecentSearch and release the query afterwards. All
 * methods but countSearches are suspend functions that hand their work to CoroutinesRoom.execute
 * or withTransaction.
 */
package com.library.zomato.ordering.searchv14.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class RecentSearchesDaoImpl implements RecentSearchDao {
    private final RoomDatabase roomDatabase;
    /**
     * Binds a RecentSearch to the nine-column INSERT; the other three fields are
     * SharedSQLiteStatements, each compiled once and shared between calls through acquire and
     * release.
     */
    private final EntityInsertionAdapter<RecentSearch> insertionAdapter;
    private final SharedSQLiteStatement updateAdapter;
    private final SharedSQLiteStatement deleteByUserAdapter;
    private final SharedSQLiteStatement deleteOldestAdapter;

    public RecentSearchesDaoImpl(RoomDatabase self) {
        this.roomDatabase = self;
        this.insertionAdapter = new EntityInsertionAdapter<RecentSearch>(self) {
            @Override
            public void bind(SupportSQLiteStatement statement, RecentSearch entity) {
                // A null rowId binds NULL for id, which lets AUTOINCREMENT pick a new id; a
                // non-null one inserts that exact id.
                if(entity.getRowId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getRowId().intValue());
                }

                // Title, Deeplink, PrefixIconCode and both tracking columns are NOT NULL in the
                // schema, so binding NULL for any of them makes SQLite reject the row.
                if(entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }

                if(entity.getDeeplink() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDeeplink());
                }

                // Placeholders 4 to 6 take the primitive city, user and timestamp values, so they
                // need no null check.
                statement.bindLong(4, entity.getCityId());
                statement.bindLong(5, entity.getUserId());
                statement.bindLong(6, entity.getTimestamp());
                if(entity.getPrefixIconCode() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPrefixIconCode());
                }

                if(entity.getTrackingTableName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getTrackingTableName());
                }

                if(entity.getTrackingPayload() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getTrackingPayload());
                }

            }

            @Override
            public String createQuery() {
                // OR ABORT means a constraint conflict, such as an id that already exists, backs
                // out this statement and surfaces as an exception from insert.
                return "INSERT OR ABORT INTO `RECENTSEARCHES` (`id`,`Title`,`Deeplink`,`CityID`,`UserID`,`Timestamp`,`PrefixIconCode`,`TrackingTableName`,`TrackingPayload`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        this.updateAdapter = new SharedSQLiteStatement(self) {
            @Override
            public String createQuery() {
                // Placeholder order is timestamp, deeplink, table name, payload, then id, and
                // updateRecentSearch binds indices 1 to 5 in that order. Title, CityID and UserID
                // are left unchanged.
                return "Update RECENTSEARCHES set Timestamp= ?, Deeplink= ?, TrackingTableName= ?, TrackingPayload= ?   where id =?";
            }
        };
        this.deleteByUserAdapter = new SharedSQLiteStatement(self) {
            @Override
            public String createQuery() {
                return "Delete from RECENTSEARCHES where UserID=?";
            }
        };
        this.deleteOldestAdapter = new SharedSQLiteStatement(self) {
            @Override
            public String createQuery() {
                // The subquery picks the single row with the smallest Timestamp for the city and
                // user, so each run deletes at most one row.
                return "Delete from RECENTSEARCHES where id in (Select id from RECENTSEARCHES where CityID=? AND UserID=? order by Timestamp asc limit 1)";
            }
        };
    }

    @Override
    public Object insertSearch(final RecentSearch recentSearch, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.roomDatabase, true, new Callable<Unit>() {
            public Unit insert() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped, and endTransaction in
                // finally rolls the row back.
                RecentSearchesDaoImpl.this.roomDatabase.beginTransaction();

                Unit result;
                try {
                    RecentSearchesDaoImpl.this.insertionAdapter.insert(recentSearch);
                    RecentSearchesDaoImpl.this.roomDatabase.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                    return result;
                } finally {
                    RecentSearchesDaoImpl.this.roomDatabase.endTransaction();
                }
            }

            @Override
            public Unit call() throws Exception {
                return this.insert();
            }
        }, continuation);
    }

    @Override
    public Object updateRecentSearch(final long timestamp, final int id, final String deeplink, final String trackingTableName, final String trackingPayload, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.roomDatabase, true, new Callable<Integer>() {
            public Integer update() throws Exception {
                // The shared statement is bound before the transaction starts and released in
                // finally after it ends, so it returns to the pool even when the update fails.
                SupportSQLiteStatement statement = RecentSearchesDaoImpl.this.updateAdapter.acquire();
                statement.bindLong(1, timestamp);
                if(deeplink == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, deeplink);
                }

                if(trackingTableName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, trackingTableName);
                }

                if(trackingPayload == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, trackingPayload);
                }

                statement.bindLong(5, id);
                RecentSearchesDaoImpl.this.roomDatabase.beginTransaction();

                Integer updatedRows;
                try {
                    updatedRows = Integer.valueOf(statement.executeUpdateDelete());
                    RecentSearchesDaoImpl.this.roomDatabase.setTransactionSuccessful();
                } finally {
                    RecentSearchesDaoImpl.this.roomDatabase.endTransaction();
                    RecentSearchesDaoImpl.this.updateAdapter.release(statement);
                }

                return updatedRows;
            }

            @Override
            public Integer call() throws Exception {
                return this.update();
            }
        }, continuation);
    }

    @Override
    public Object countByUser(final int userId, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.roomDatabase, true, new Callable<Integer>() {
            public Integer deleteByUser() throws Exception {
                SupportSQLiteStatement statement = RecentSearchesDaoImpl.this.deleteByUserAdapter.acquire();
                statement.bindLong(1, userId);
                RecentSearchesDaoImpl.this.roomDatabase.beginTransaction();

                Integer deletedRows;
                try {
                    deletedRows = Integer.valueOf(statement.executeUpdateDelete());
                    RecentSearchesDaoImpl.this.roomDatabase.setTransactionSuccessful();
                } finally {
                    RecentSearchesDaoImpl.this.roomDatabase.endTransaction();
                    RecentSearchesDaoImpl.this.deleteByUserAdapter.release(statement);
                }

                return deletedRows;
            }

            @Override
            public Integer call() throws Exception {
                return this.deleteByUser();
            }
        }, continuation);
    }

    @Override
    public Object searchRecent(String title, int cityId, int userId, Continuation<? super List<RecentSearch>> continuation) {
        // The query is acquired and bound on the calling thread, then released inside the callable
        // after the cursor is read, so each acquired query is used for exactly one execution.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from RECENTSEARCHES where CityID=? AND UserID=? AND Title=?", 3);
        query.bindLong(1, cityId);
        query.bindLong(2, userId);
        // Title is matched exactly with SQLite's default case-sensitive comparison, within one
        // city and user; a null title binds NULL, and Title = NULL matches no row, so the list
        // comes back empty.
        if(title == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, title);
        }

        // false marks this as a plain read that needs no transaction.
        return CoroutinesRoom.execute(this.roomDatabase, false, new Callable<List<RecentSearch>>() {
            public List<RecentSearch> query() throws Exception {
                Cursor cursor = DBUtil.query(RecentSearchesDaoImpl.this.roomDatabase, query, false, null);

                ArrayList<RecentSearch> result;
                try {
                    // Column positions are looked up by name once per query, and a missing column
                    // throws instead of reading the wrong field.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Title");
                    int deeplinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Deeplink");
                    int cityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CityID");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "UserID");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Timestamp");
                    int prefixIconCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PrefixIconCode");
                    int trackingTableNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TrackingTableName");
                    int trackingPayloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TrackingPayload");
                    result = new ArrayList<RecentSearch>(cursor.getCount());

                    while(cursor.moveToNext()) {
                        // RecentSearch is built without its id, which is set afterwards from the
                        // id column and is null only if the stored value is NULL.
                        RecentSearch recentSearch = new RecentSearch(cursor.getString(titleIndex), cursor.getString(deeplinkIndex), cursor.getInt(cityIdIndex), cursor.getInt(userIdIndex), cursor.getLong(timestampIndex), cursor.getString(prefixIconCodeIndex), cursor.getString(trackingTableNameIndex), cursor.getString(trackingPayloadIndex));
                        Integer rowId;
                        if(cursor.isNull(idIndex)) {
                            rowId = null;
                        } else {
                            rowId = Integer.valueOf(cursor.getInt(idIndex));
                        }

                        recentSearch.setRowId(rowId);
                        result.add(recentSearch);
                    }
                } finally {
                    // Closing the cursor and releasing the query in finally keeps both from
                    // leaking when mapping throws.
                    cursor.close();
                    query.release();
                }

                return result;
            }

            @Override
            public List<RecentSearch> call() throws Exception {
                return this.query();
            }
        }, continuation);
    }

    @Override
    public Object getRecentSearches(int cityId, int userId, int limit, Continuation<? super List<RecentSearch>> continuation) {
        // Rows come newest first by Timestamp, capped at limit: with 8 rows and limit 5 the five
        // largest timestamps come back, limit 0 gives an empty list, and in SQLite a negative
        // limit removes the cap.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from RECENTSEARCHES where CityID=? AND UserID=? order by Timestamp desc limit ?", 3);
        query.bindLong(1, cityId);
        query.bindLong(2, userId);
        query.bindLong(3, limit);
        return CoroutinesRoom.execute(this.roomDatabase, false, new Callable<List<RecentSearch>>() {
            public List<RecentSearch> query() throws Exception {
                Cursor cursor = DBUtil.query(RecentSearchesDaoImpl.this.roomDatabase, query, false, null);

                ArrayList<RecentSearch> result;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Title");
                    int deeplinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Deeplink");
                    int cityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CityID");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "UserID");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Timestamp");
                    int prefixIconCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PrefixIconCode");
                    int trackingTableNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TrackingTableName");
                    int trackingPayloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TrackingPayload");
                    result = new ArrayList<RecentSearch>(cursor.getCount());

                    while(cursor.moveToNext()) {
                        // Same row mapping as searchRecent, so a column change must be made in
                        // both places.
                        RecentSearch recentSearch = new RecentSearch(cursor.getString(titleIndex), cursor.getString(deeplinkIndex), cursor.getInt(cityIdIndex), cursor.getInt(userIdIndex), cursor.getLong(timestampIndex), cursor.getString(prefixIconCodeIndex), cursor.getString(trackingTableNameIndex), cursor.getString(trackingPayloadIndex));
                        Integer rowId;
                        if(cursor.isNull(idIndex)) {
                            rowId = null;
                        } else {
                            rowId = Integer.valueOf(cursor.getInt(idIndex));
                        }

                        recentSearch.setRowId(rowId);
                        result.add(recentSearch);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }

                return result;
            }

            @Override
            public List<RecentSearch> call() throws Exception {
                return this.query();
            }
        }, continuation);
    }

    @Override
    public Object deleteOldSearches(final int cityId, final int userId, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.roomDatabase, true, new Callable<Integer>() {
            public Integer deleteOldest() throws Exception {
                SupportSQLiteStatement statement = RecentSearchesDaoImpl.this.deleteOldestAdapter.acquire();
                statement.bindLong(1, cityId);
                statement.bindLong(2, userId);
                RecentSearchesDaoImpl.this.roomDatabase.beginTransaction();

                Integer deletedRows;
                try {
                    deletedRows = Integer.valueOf(statement.executeUpdateDelete());
                    RecentSearchesDaoImpl.this.roomDatabase.setTransactionSuccessful();
                } finally {
                    RecentSearchesDaoImpl.this.roomDatabase.endTransaction();
                    RecentSearchesDaoImpl.this.deleteOldestAdapter.release(statement);
                }

                return deletedRows;
            }

            @Override
            public Integer call() throws Exception {
                return this.deleteOldest();
            }
        }, continuation);
    }

    @Override
    public int countSearches(int cityId, int userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select count(*) from RECENTSEARCHES where CityID=? AND UserID=?", 2);
        query.bindLong(1, cityId);
        query.bindLong(2, userId);
        this.roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.roomDatabase, query, false, null);

        int count;
        try {
            // count(*) always yields one row, so moveToFirst normally succeeds; for example, 4
            // searches for city 2 and user 9 give 4, and no matching rows give 0 rather than an
            // empty cursor.
            if(cursor.moveToFirst()) {
                count = cursor.getInt(0);
                return count;
            } else {
                count = 0;
            }
        } finally {
            cursor.close();
            query.release();
        }

        return count;
    }

    @Override
    public Object insertRecentSearch(final String title, final String deeplink, final int cityId, final int userId, final String prefixIconCode, final String trackingTableName, final String trackingPayload, Continuation<? super Integer> continuation) {
        // Runs the interface's default implementation inside a database transaction.
        return RoomDatabaseKt.withTransaction(this.roomDatabase, new Function1() {
            // Passes this DAO as the receiver, so the default implementation's DAO calls go
            // through the generated methods above.
            public final Object upsert(Continuation<? super Integer> transactionContinuation) {
                return RecentSearchDao.DefaultImpls.insertRecentSearch(RecentSearchesDaoImpl.this, title, deeplink, cityId, userId, prefixIconCode, trackingTableName, trackingPayload, transactionContinuation);
            }

            @Override
            public Object invoke(Object transactionContinuation) {
                return this.upsert((Continuation<? super Integer>) transactionContinuation);
            }
        }, continuation);
    }
}
