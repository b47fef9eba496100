/*
 * Stores server responses in a SQLite table, one row per save, looked up by URL. On success each
 * operation opens the database, runs one query or write, then closes both the database and this
 * helper, so no connection is held between calls. Errors are caught and sent to ZCrashLogger, and
 * each method returns false, null or 0 instead of throwing. deleteExpired walks the rows that can
 * expire and removes stale ones through deleteByUrl.
 */
package com.application.zomato.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zomato.commons.logging.ZCrashLogger;

public class ResponseCacheDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "CACHE";
    private static final String DATABASE_TABLE = "RESPONSECACHE";
    /**
     * onUpgrade is empty, so moving to this version keeps the existing table unchanged.
     */
    private static final int DATABASE_VERSION = 2;
    Context context;

    public ResponseCacheDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + DATABASE_TABLE + " (Url TEXT, Type TEXT, ZomatoID INTEGER, TimeLive INTEGER, Timestamp INTEGER, Object BLOB);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns false when opening, querying or reading throws; the nested catches then try to close
     * whatever is open.
     */
    public boolean deleteExpired() {
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = this.getReadableDatabase();
            c = db.query(DATABASE_TABLE, new String[]{"Url", "Type", "TimeLive", "Timestamp", "ZomatoID", "Object"}, "Type!=? AND Type!=? AND TimeLive!=?", new String[]{"UserData", "CITYDETAIL", "-1"}, null, null, null, null);

            if (c != null) {
                c.moveToFirst();
                // All rows are copied into memory before any delete, since deleteByUrl opens and
                // closes the database itself.
                CacheEntry[] cacheEntries = new CacheEntry[c.getCount()];
                for (int i = 0; i < c.getCount(); i++) {
                    CacheEntry cacheEntry = new CacheEntry(c.getString(0), c.getString(1), c.getLong(2), c.getLong(3), c.getLong(4), c.getBlob(5));
                    cacheEntries[i] = cacheEntry;
                    c.moveToNext();
                }

                for (int i = 0; i < cacheEntries.length; i++) {
                    long now = System.currentTimeMillis();
                    // TimeLive is in seconds and Timestamp in milliseconds: a row saved at
                    // 1,000,000 with TimeLive 60 is stale from now = 1,060,000 on, inclusive.
                    if (now >= cacheEntries[i].getTimestamp() + (cacheEntries[i].getTimeLive() * 1000)) {
                        // Deletes every row with this URL, not only the stale one.
                        deleteByUrl(cacheEntries[i].getUrl());
                    }
                }
            }
            c.close();
            db.close();
            close();
            // True means the scan finished; it does not say whether any row was removed.
            return true;
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            try {
                c.close();
                db.close();
                close();
                return false;
            } catch (Exception ee) {
                ZCrashLogger.logException(ee);
                try {
                    db.close();
                } catch (Exception ex) {
                    ZCrashLogger.logException(ex);
                } finally {
                    close();
                }
                return false;
            }
        }
    }

    public void save(CacheEntry cacheEntry) {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put("Url", cacheEntry.getUrl());
            contentValues.put("Object", cacheEntry.getObject());
            contentValues.put("TimeLive", cacheEntry.getTimeLive());
            contentValues.put("Timestamp", cacheEntry.getTimestamp());
            contentValues.put("ZomatoID", cacheEntry.getZomatoId());
            contentValues.put("Type", cacheEntry.getType());
            // Always inserts, so a URL already stored gains a second row, while update rewrites
            // the existing rows for that URL.
            db.insert(DATABASE_TABLE, null, contentValues);

            db.close();
            close();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            try {
                db.close();
                close();
            } catch (Exception ex) {
                ZCrashLogger.logException(ex);
                this.close();
            }
        }
    }

    /**
     * Returns null on error as well as on a miss, so a caller cannot tell the two apart.
     */
    public CacheEntry getResponse(String requestUrl) {

        SQLiteDatabase db = null;
        CacheEntry ce = null;
        Cursor c = null;
        try {
            db = this.getReadableDatabase();

            c = db.query(DATABASE_TABLE, new String[]{"Url",
                            "Type", "TimeLive", "Timestamp", "ZomatoID", "Object"},
                    "Url=?", new String[]{requestUrl}, null, null,
                    null, null);

            if (c != null) {
                c.moveToFirst();
                AppHelper.logInt("CursorCount", c.getCount());
                // With no match the result stays null; with several rows for the URL, the cursor's
                // first row is returned.
                if (c.getCount() > 0) {
                    ce = new CacheEntry(c.getString(0), c.getString(1), c.getLong(2), c.getLong(3), c.getLong(4), c.getBlob(5));
                }
                c.close();
            }


            db.close();
            close();
            return ce;

        } catch (Exception e) {
            ZCrashLogger.logException(e);
            try {
                c.close();
                db.close();
                close();
                return null;
            } catch (Exception ee) {
                ZCrashLogger.logException(ee);
                return null;
            }
        }
    }

    public int update(CacheEntry cacheEntry) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put("Url", cacheEntry.getUrl());
            contentValues.put("Object", cacheEntry.getObject());
            contentValues.put("TimeLive", cacheEntry.getTimeLive());
            contentValues.put("Timestamp", cacheEntry.getTimestamp());
            contentValues.put("ZomatoID", cacheEntry.getZomatoId());
            contentValues.put("Type", cacheEntry.getType());
            // Returns the number of rows changed, which is 0 when the URL is absent; the catch
            // also returns 0.
            int id = db.update(DATABASE_TABLE, contentValues, "Url = ?", new String[]{cacheEntry.getUrl()});

            db.close();
            close();

            return id;
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            try {
                close();
                return 0;
            } catch (Exception ee) {
                ZCrashLogger.logException(ee);
                return 0;
            }
        }
    }

    /**
     * Returns true once the delete runs, even if no row matched, and false if any step throws.
     */
    public boolean deleteByUrl(String url) {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            db.delete(DATABASE_TABLE, "Url = ?", new String[]{url});

            db.close();
            close();
            return true;
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            try {
                db.close();
                close();
            } catch (Exception ex) {
                ZCrashLogger.logException(ex);
                close();
            }
        }
        return false;
    }
}
