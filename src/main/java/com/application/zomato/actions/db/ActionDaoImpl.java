/*
 * Stores queued action records in the SQLite `actions` table and reads them back as ActionEntity
 * objects. The constructor builds three reusable statements: an insert-or-replace, a delete by
 * uuid and a delete of every row. Each write runs between beginTransaction,
 * setTransactionSuccessful and endTransaction, so an exception skips the commit and the change
 * rolls back. Reads acquire a pooled RoomSQLiteQuery, map each cursor row through the same column
 * steps, and close the cursor and release the query in finally. getAndDeleteActions passes this
 * DAO to the interface's default implementation, so any DAO calls that implementation makes run
 * inside the one transaction opened here.
 */
package com.application.zomato.actions.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed DAO for the `actions` table. Every method except getAndDeleteActions asserts it
 * is off the main thread.
 */
public final class ActionDaoImpl implements ActionDao {
    /**
     * The database whose transactions and queries every method uses; the three statements below
     * are also built against it.
     */
    private final RoomDatabase __db;
    /**
     * Reused for every delete; its only bound value is the entity's uuid.
     */
    private final EntityDeletionOrUpdateAdapter<ActionEntity> __deletionAdapterOfActionEntity;
    /**
     * Reused for both single and batch inserts; it is bound once per entity.
     */
    private final EntityInsertionAdapter<ActionEntity> __insertionAdapterOfActionEntity;
    /**
     * Statement with no arguments, acquired and released around each deleteAllActions call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllActions;

    public ActionDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Binding is by position and must follow the column order in createQuery: 1 lastStatusCode,
        // 2 uuid, 3 retryCount, 4 actionId, 5 type, 6 timestamp, 7 payload.
        this.__insertionAdapterOfActionEntity = new EntityInsertionAdapter<ActionEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement stmt, ActionEntity value) {
                // lastStatusCode is the only nullable column.
                if (value.getLastStatusCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getLastStatusCode().intValue());
                }
                // uuid, actionId, type and payload are NOT NULL columns, so binding null for any of
                // them makes the insert fail with a constraint error.
                if (value.getUuid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUuid());
                }
                // retryCount and timestamp are primitives, so they are bound directly and never as
                // NULL.
                stmt.bindLong(3, value.getRetryCount());
                if (value.getId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getId());
                }
                if (value.getType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getType());
                }
                stmt.bindLong(6, value.getTimestamp());
                if (value.getPayload() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPayload());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE: saving an action that is still stored (a retry) replaces its row.
                return "INSERT OR REPLACE INTO `actions` (`lastStatusCode`,`uuid`,`retryCount`,`actionId`,`type`,`timestamp`,`payload`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // Deletes by primary key only; the row matched is the one whose uuid equals the entity's
        // getUuid().
        this.__deletionAdapterOfActionEntity = new EntityDeletionOrUpdateAdapter<ActionEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement stmt, ActionEntity value) {
                // Only the uuid is bound and every other field is ignored, so any entity carrying
                // a stored row's uuid deletes that row.
                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUuid());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `actions` WHERE `uuid` = ?";
            }
        };
        this.__preparedStmtOfDeleteAllActions = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so one execution empties the table.
                return "DELETE FROM 'actions'";
            }
        };
    }

    @Override
    public void insert(ActionEntity action) {
        // The thread check runs before the transaction opens, so a call on the wrong thread leaves
        // no transaction open.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // Because the statement is OR REPLACE, an entity whose uuid is already stored
            // overwrites that row instead of failing.
            this.__insertionAdapterOfActionEntity.insert(action);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertActions(List<ActionEntity> actions) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // The whole list shares one transaction, so an exception on any element rolls back the
            // elements inserted before it. An empty list commits nothing.
            this.__insertionAdapterOfActionEntity.insert(actions);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(ActionEntity action) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // The adapter's count of deleted rows is discarded, so a uuid that is not stored is a
            // silent no-op.
            this.__deletionAdapterOfActionEntity.handle(action);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<ActionEntity> getAndDeleteActions(Void v) {
        // Unlike the other methods, this one opens its transaction without the main-thread check.
        this.__db.beginTransaction();
        List<ActionEntity> _result;
        try {
            // Runs the interface's default implementation inside a transaction
            _result = ActionDao.DefaultImpls.getAndDeleteActions(this, v);
            // This step is reached only if the default implementation returns normally. If it
            // throws, endTransaction rolls back every change made so far, and nothing is returned.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return _result;
    }

    @Override
    public void deleteAllActions() {
        this.__db.assertNotMainThread();
        // The statement is acquired outside the try and released in the finally block, so it goes
        // back to the shared slot even when execution throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllActions.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllActions.release(_stmt);
        }
    }

    @Override
    public int countActions() {
        // The second argument is the count of bind placeholders, 0 here.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM 'actions'", 0);
        this.__db.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // COUNT(*) without GROUP BY yields exactly one row, so the 0 fallback covers only a
            // cursor that cannot move to it.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ActionEntity> getAllActions() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM 'actions'", 0);
        this.__db.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indexes are looked up by name once before the loop, so the column order of SELECT *
            // does not matter. A missing column throws before any row is read.
            int _cursorIndexOfLastStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStatusCode");
            int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "actionId");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            // The list is presized to the row count, so an empty table returns an empty list.
            List<ActionEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpActionId = _cursor.getString(_cursorIndexOfId);
                String _tmpType = _cursor.getString(_cursorIndexOfType);
                // The constructor takes actionId, type, timestamp and payload. uuid, retryCount
                // and lastStatusCode are then applied through setters.
                ActionEntity _item = new ActionEntity(_tmpActionId, _tmpType, _cursor.getLong(_cursorIndexOfTimestamp), _cursor.getString(_cursorIndexOfPayload));
                // A null lastStatusCode is kept as null instead of being read as 0 by getInt.
                _item.setLastStatusCode(_cursor.isNull(_cursorIndexOfLastStatusCode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLastStatusCode)));
                _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
                _item.setRetryCount(_cursor.getInt(_cursorIndexOfRetryCount));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ActionEntity> findActionsByIdAndType(String actionId, String type) {
        // Placeholder 1 is actionId and 2 is type, the same pair the table's composite index
        // covers.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM 'actions' WHERE actionId = ? AND type = ?", 2);
        // A null argument binds SQL NULL, and `actionId = NULL` is never true, so passing null for
        // either argument returns an empty list.
        if (actionId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, actionId);
        }
        if (type == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, type);
        }
        this.__db.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfLastStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStatusCode");
            int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "actionId");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            List<ActionEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpActionId = _cursor.getString(_cursorIndexOfId);
                String _tmpType = _cursor.getString(_cursorIndexOfType);
                ActionEntity _item = new ActionEntity(_tmpActionId, _tmpType, _cursor.getLong(_cursorIndexOfTimestamp), _cursor.getString(_cursorIndexOfPayload));
                _item.setLastStatusCode(_cursor.isNull(_cursorIndexOfLastStatusCode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLastStatusCode)));
                _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
                _item.setRetryCount(_cursor.getInt(_cursorIndexOfRetryCount));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
