/*
 * SQLite store for cached responses, one RESPONSECACHE table in the CACHE database, keyed by URL.
 * Every method opens the database, does one job, then closes both the database and the helper.
 * Exceptions are logged and turned into false, null or 0, never thrown. OrderSDK.init deletes this
 * database after an app version bump, and the next open recreates the table through onCreate.
 */
package com.library.zomato.ordering.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zomato.commons.logging.ZCrashLogger;

public class ResponseCacheHelper extends SQLiteOpenHelper {
    Context context;

    public ResponseCacheHelper(Context context) {
        // Version 2 with an empty onUpgrade means an older file keeps its existing table as it is.
        super(context, "CACHE", null, 2);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE RESPONSECACHE (Url TEXT, Type TEXT, ZomatoID INTEGER, TimeLive INTEGER, Timestamp INTEGER, Object BLOB);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * Loads every row into an array first, then deletes the rows whose lifetime has passed.
     * Returns true once the scan finishes, even if nothing was removed or a delete failed.
     */
    public boolean removeExpiredEntries() {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = getReadableDatabase();
            cursor = database.query("RESPONSECACHE", new String[]{"Url", "Type", "TimeLive", "Timestamp", "ZomatoID", "Object"}, null, null, null, null, null, null);
            if (cursor != null) {
                int count;
                cursor.moveToFirst();
                count = cursor.getCount();
                // Collecting all rows before deleting keeps the deletes, which open and close the
                // database themselves, away from the open cursor.
                ResponseCacheEntry[] responseCacheEntryArr = new ResponseCacheEntry[count];
                for (int j = 0; j < cursor.getCount(); j++) {
                    // The cursor indexes follow the query's column list, which matches the entry
                    // constructor's parameter order; changing one without the other swaps fields.
                    responseCacheEntryArr[j] = new ResponseCacheEntry(cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getLong(3), cursor.getLong(4), cursor.getBlob(5));
                    cursor.moveToNext();
                }
                for (int i = 0; i < count; i++) {
                    ResponseCacheEntry entry = responseCacheEntryArr[i];
                    // An entry expires once now reaches timestamp plus timeLive seconds. For
                    // example, timestamp 1,000,000 with timeLive 60 is deleted from 1,060,000 ms
                    // on.
                    if (System.currentTimeMillis() >= entry.getTimestamp() + (entry.getTimeLive() * 1000)) {
                        deleteEntry(entry.getUrl());
                    }
                }
            }
            cursor.close();
            database.close();
            close();
            return true;
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            try {
                cursor.close();
                database.close();
                close();
                return false;
            } catch (Exception e2) {
                ZCrashLogger.logException(e2);
                try {
                    database.close();
                } catch (Exception e3) {
                    ZCrashLogger.logException(e3);
                } finally {
                    close();
                }
                return false;
            }
        }
    }

    /**
     * Inserts a new row without checking for one with the same URL, so repeated saves leave
     * duplicate rows. Use updateEntry to replace a row.
     */
    public void saveEntry(ResponseCacheEntry entry) {
        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("Url", entry.getUrl());
            cv.put("Object", entry.getObject());
            cv.put("TimeLive", Long.valueOf(entry.getTimeLive()));
            cv.put("Timestamp", Long.valueOf(entry.getTimestamp()));
            cv.put("ZomatoID", Long.valueOf(entry.getZomatoId()));
            cv.put("Type", entry.getType());
            database.insert("RESPONSECACHE", null, cv);
            database.close();
            close();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            try {
                database.close();
                close();
            } catch (Exception e2) {
                ZCrashLogger.logException(e2);
                close();
            }
        }
    }

    /**
     * Returns the first row whose URL matches, or null when there is none or on error. With
     * duplicates, the row returned is simply the first the query yields.
     */
    public ResponseCacheEntry getEntry(String url) {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = getReadableDatabase();
            cursor = database.query("RESPONSECACHE", new String[]{"Url", "Type", "TimeLive", "Timestamp", "ZomatoID", "Object"}, "Url=?", new String[]{url}, null, null, null, null);
            ResponseCacheEntry entry = null;
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    entry = new ResponseCacheEntry(cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getLong(3), cursor.getLong(4), cursor.getBlob(5));
                }
                cursor.close();
            }
            database.close();
            close();
            return entry;
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            try {
                cursor.close();
                database.close();
                close();
                return null;
            } catch (Exception e2) {
                ZCrashLogger.logException(e2);
                return null;
            }
        }
    }

    /**
     * Overwrites every row with the entry's URL and returns how many changed. It returns 0 when no
     * row matches, so a missing entry is not inserted.
     */
    public int updateEntry(ResponseCacheEntry entry) {
        try {
            SQLiteDatabase database = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("Url", entry.getUrl());
            cv.put("Object", entry.getObject());
            cv.put("TimeLive", Long.valueOf(entry.getTimeLive()));
            cv.put("Timestamp", Long.valueOf(entry.getTimestamp()));
            cv.put("ZomatoID", Long.valueOf(entry.getZomatoId()));
            cv.put("Type", entry.getType());
            int rows = database.update("RESPONSECACHE", cv, "Url = ?", new String[]{entry.getUrl()});
            database.close();
            close();
            return rows;
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            try {
                close();
                return 0;
            } catch (Exception e2) {
                ZCrashLogger.logException(e2);
                return 0;
            }
        }
    }

    /**
     * Removes every row with this URL, duplicates included, and returns true even if no row
     * matched.
     */
    public boolean deleteEntry(String url) {
        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
            database.delete("RESPONSECACHE", "Url = ?", new String[]{url});
            database.close();
            close();
            return true;
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            try {
                database.close();
                close();
                return false;
            } catch (Exception e2) {
                ZCrashLogger.logException(e2);
                close();
                return false;
            }
        }
    }
}
