package com.library.zomato.jumbo2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.library.zomato.jumbo2.structure.JsonResult;
import com.library.zomato.jumbo2.structure.KeyValue2;
import com.library.zomato.jumbo2.structure.Store;
import com.library.zomato.jumbo2.structure.Task;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Queued events in a SQLite table, oldest first. A page handed back through setPages has been
 * sent and is deleted; anything else stays across restarts until a sync sends it.
 */
public class JumboStorage extends SQLiteOpenHelper implements Store<JsonResult> {

    private static final String TABLE = "events";

    private static JumboStorage instance;

    /**
     * Null until the tracker has a context.
     */
    public static synchronized JumboStorage getInstance() {
        // A null context returns null without caching anything, so a later call creates the
        // instance once the tracker has a context.
        if (instance == null) {
            Context context = JumboTracker.getContext();
            if (context == null) return null;
            // The application context is used so the long-lived singleton never holds on to an
            // activity.
            instance = new JumboStorage(context.getApplicationContext());
        }
        return instance;
    }

    private JumboStorage(Context context) {
        // This is version 1 and onUpgrade is empty. A schema change needs both a higher version
        // and upgrade code, or existing installs keep the old table.
        super(context, "jumbo_events.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses an _id, so ordering by _id is insertion order and a deleted
        // row's id cannot come back for a new event.
        db.execSQL("CREATE TABLE " + TABLE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT NOT NULL, success INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores the event, then runs the task.
     */
    @Override
    public void put(JsonResult jsonResult, Task task) {
        ContentValues values = new ContentValues();
        values.put("json", jsonResult.getJson().toString());
        // Booleans are stored as 1/0; getPage treats only 1 as true.
        values.put("success", jsonResult.getSuccess() ? 1 : 0);
        getWritableDatabase().insert(TABLE, null, values);
        // The task runs only after the insert has returned, on the caller's thread. A null task is
        // allowed.
        if (task != null) task.run();
    }

    /**
     * The oldest events, at most size of them, keyed by their row id. A row that no longer parses
     * is dropped.
     */
    @Override
    public ArrayList<KeyValue2<JsonResult>> getPage(int size) {
        ArrayList<KeyValue2<JsonResult>> page = new ArrayList<>();
        // Broken rows are deleted only after the cursor is closed, so the scan is not changed
        // under it.
        ArrayList<String> broken = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        try (Cursor cursor = db.query(TABLE, new String[]{"_id", "json", "success"}, null, null,
                null, null, "_id", String.valueOf(size))) {
            while (cursor.moveToNext()) {
                // The key is the row id as a string; setPages deletes by this same key.
                String key = cursor.getString(0);
                try {
                    page.add(new KeyValue2<>(key,
                            new JsonResult(new JSONObject(cursor.getString(1)), cursor.getInt(2) == 1)));
                } catch (JSONException e) {
                    JumboTracker.logException(e);
                    broken.add(key);
                }
            }
        }
        for (String key : broken) {
            db.delete(TABLE, "_id = ?", new String[]{key});
        }
        return page;
    }

    @Override
    public int count() {
        // queryNumEntries returns a long, which is cast to int here.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
    }

    /**
     * Deletes the events of a page that has been sent.
     */
    @Override
    public void setPages(ArrayList<KeyValue2<JsonResult>> sent) {
        SQLiteDatabase db = getWritableDatabase();
        // All deletes of a page commit together. If one throws, none are kept, and the whole page
        // stays queued to be sent again.
        db.beginTransaction();
        try {
            for (KeyValue2<JsonResult> keyValue : sent) {
                // Null entries are skipped rather than failing the batch.
                if (keyValue != null) db.delete(TABLE, "_id = ?", new String[]{keyValue.getKey()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
