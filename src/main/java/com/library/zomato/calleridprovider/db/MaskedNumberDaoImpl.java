/*
 * Runs the masked_numbers queries for the DAO on the given Room database. insertAll and deleteAll
 * are suspending operations that CoroutinesRoom.execute runs, each wrapping its work in an
 * explicit begin, mark-successful and end sequence. findByNumber is a blocking lookup that returns
 * the matching row or null. The insertion adapter and the delete statement are built once in the
 * constructor and reused by every call.
 */
package com.library.zomato.calleridprovider.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MaskedNumberDaoImpl implements CalleridDb.CalleridDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<CalleridDb.MaskedNumber> __insertionAdapterOfMaskedNumber;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public MaskedNumberDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds number, provider and type to placeholders 1, 2 and 3, in the column order of the
        // INSERT below; a null field is bound as SQL NULL.
        this.__insertionAdapterOfMaskedNumber = new EntityInsertionAdapter<CalleridDb.MaskedNumber>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, CalleridDb.MaskedNumber value) {
                if (value.getNumber() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getNumber());
                }

                if (value.getProvider() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProvider());
                }

                if (value.getType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getType());
                }

            }

            @Override
            public String createQuery() {
                // OR IGNORE makes SQLite skip a row that breaks a constraint, such as a number
                // already present or a NULL in these NOT NULL columns, while the rest of the list
                // is still inserted.
                return "INSERT OR IGNORE INTO `masked_numbers` (`number`,`provider`,`type`) VALUES (?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM masked_numbers";
            }
        };
    }

    @Override
    public Object insertAll(final List<CalleridDb.MaskedNumber> numbers, Continuation<? super Unit> continuation) {
        // The true argument asks CoroutinesRoom to run the callable in a transaction.
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            public Unit insertAll() throws Exception {
                MaskedNumberDaoImpl.this.__db.beginTransaction();

                try {
                    // All rows go in under one transaction: if an insert throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls back every row
                    // of this call.
                    MaskedNumberDaoImpl.this.__insertionAdapterOfMaskedNumber.insert(numbers);
                    MaskedNumberDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MaskedNumberDaoImpl.this.__db.endTransaction();
                }
            }
            @Override
            public Object call() throws Exception {
                return this.insertAll();
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            public Unit deleteAll() throws Exception {
                // The shared DELETE statement is taken before the transaction and handed back in
                // finally after endTransaction, even when the delete throws.
                SupportSQLiteStatement _stmt = MaskedNumberDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                MaskedNumberDaoImpl.this.__db.beginTransaction();

                try {
                    _stmt.executeUpdateDelete();
                    MaskedNumberDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MaskedNumberDaoImpl.this.__db.endTransaction();
                    MaskedNumberDaoImpl.this.__preparedStmtOfDeleteAll.release(_stmt);
                }
            }
            @Override
            public Object call() throws Exception {
                return this.deleteAll();
            }
        }, continuation);
    }

    @Override
    public CalleridDb.MaskedNumber findByNumber(String number) {
        // Reserves one bind argument for the number; a null number is bound as NULL, and since
        // number = NULL is never true in SQL, that lookup returns null.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM masked_numbers WHERE number = ?", 1);
        if (number == null) {
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, number);
        }

        // This blocking query is not allowed while a suspending transaction is active on the
        // database, so Room checks for one before querying.
        this.__db.assertNotSuspendingTransaction();
        CalleridDb.MaskedNumber _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _sql, false, null);

        try {
            // Column indices are looked up by name and throw if a column is missing, so a schema
            // mismatch fails here rather than returning the wrong fields.
            int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // Only the first row is read; because number is the primary key at most one row can
            // match, and no match leaves _result null.
            if (_cursor.moveToFirst()) {
                String _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                String _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
                String _tmpType = _cursor.getString(_cursorIndexOfType);
                _result = new CalleridDb.MaskedNumber(_tmpNumber, _tmpProvider, _tmpType);
            }
        } finally {
            // Runs whether or not reading fails: the cursor is closed and the query object is
            // released back to its pool.
            _cursor.close();
            _sql.release();
        }

        return _result;
    }
}
