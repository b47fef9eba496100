/*
 * Stores upload records in the UPLOADS table of an SQLite database named UPLOADDB at version 2,
 * keyed by an autoincrement ID and looked up by user id. Each public method opens the database,
 * runs one insert, update, query or delete, then closes both the database and this helper, so no
 * connection stays open between calls. Failures never propagate: insert returns -1, update returns
 * 0, query returns whatever rows were read so far, and delete returns false after logging.
 */
package com.application.zomato.upload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.zomato.commons.logging.ZCrashLogger;

import java.util.ArrayList;

public class UploadDatabase extends SQLiteOpenHelper {

    Context context;

    UploadDatabase(Context context) {
        super(context, "UPLOADDB", null, 2);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Timestamp is declared INTEGER but holds the record's long value, and Bundle holds the
        // record's raw bytes unchanged.
        database.execSQL("CREATE TABLE UPLOADS (ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, UserID INTEGER, Timestamp INTEGER, Type INTEGER, Bundle BLOB);");
    }

    /**
     * The record's own id is not written; the row id chosen by SQLite is narrowed to int.
     * SQLiteDatabase.insert itself returns -1 on a failed insert, so -1 means failure whether the
     * insert failed or an exception was caught.
     */
    public int insertRecord(UploadRecord uploadRecord) {
        int rowId;
        try {
            SQLiteDatabase database = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("UserID", Integer.valueOf(uploadRecord.userId));
            values.put("Timestamp", Long.valueOf(uploadRecord.timestamp));
            values.put("Type", Integer.valueOf(uploadRecord.type));
            values.put("Bundle", uploadRecord.bundle);
            rowId = (int) database.insert("UPLOADS", null, values);
            // Closing the database and then the helper means the next call reopens the file from
            // scratch.
            database.close();
            close();
        } catch (Exception exception) {
            try {
                close();
            } catch (Exception ignored) {
            }
            rowId = -1;
        }
        return rowId;
    }

    /**
     * Only the Bundle column is replaced; UserID, Timestamp and Type keep their stored values. The
     * result is the number of rows changed: 1 when a row has this ID, 0 when none does or an
     * exception was caught.
     */
    public int updateRecord(int id, UploadRecord record) {
        int updated = 0;
        try {
            SQLiteDatabase database = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Bundle", record.bundle);
            int rows = database.update("UPLOADS", values, "ID = ?", new String[]{Integer.toString(id)});
            database.close();
            close();
            updated = rows;
        } catch (Exception exception) {
            try {
                close();
            } catch (Exception ignored) {
            }
        }
        return updated;
    }

    /**
     * No orderBy is passed, so rows come back in whatever order SQLite returns them. If reading
     * fails part way, the records gathered up to that point are returned.
     */
    public ArrayList<UploadRecord> queryByUserId(int userId) {
        new UploadRecord();
        ArrayList<UploadRecord> records = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase database = null;
        try {
            database = getReadableDatabase();
            cursor = database.query("UPLOADS", new String[]{"ID", "UserID", "Timestamp", "Type", "Bundle"}, "UserID=?",
                    new String[]{Integer.toString(userId)}, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
            }
            // Each step moves the cursor explicitly to position k, so the loop does not rely on
            // the earlier moveToFirst.
            for (int k = 0; k < cursor.getCount(); k++) {
                cursor.moveToPosition(k);
                // Columns are read by index in projection order: 0 ID, 1 UserID, 2 Timestamp, 3
                // Type, 4 Bundle. Reordering the projection requires changing these indexes.
                records.add(new UploadRecord(cursor.getInt(0), cursor.getInt(1), cursor.getLong(2), cursor.getInt(3), cursor.getBlob(4)));
            }
            cursor.close();
            database.close();
            close();
            return records;
        } catch (SQLiteException exception) {
            close();
            return records;
        } catch (Exception exception) {
            try {
                cursor.close();
                database.close();
                close();
                return records;
            } catch (Exception cleanupException) {
                try {
                    database.close();
                } catch (Exception closeException) {
                    close();
                }
                close();
                return records;
            }
        }
    }

    /**
     * The count from delete is ignored, so true is returned even when no row had this ID; false
     * only follows an exception, which is logged first.
     */
    public boolean deleteRecord(int id) {
        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
            database.delete("UPLOADS", "ID = ?", new String[]{Integer.toString(id)});
            database.close();
            close();
            return true;
        } catch (Exception exception) {
            ZCrashLogger.logException(exception);
            try {
                database.close();
                close();
                return false;
            } catch (Exception closeException) {
                ZCrashLogger.logException(closeException);
            }
            close();
            return false;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
