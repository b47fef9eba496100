/*
 * SQLite store of serialized location objects in a single table, keyed by entity id and entity
 * type, with a seconds timestamp. saveLocation first looks for rows with the same id and type,
 * then either updates the timestamp and blob or inserts a new row. Both loaders read at most ten
 * rows, newest first, and deserialize the blob column. clearLocations deletes every row. The save
 * and load methods close the helper after each operation, so the next call opens the database
 * again.
 */
package com.application.zomato.reviewdraft;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.application.zomato.app.RequestWrapper;
import com.library.zomato.ordering.location.model.ZomatoLocation;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.lib.data.IconData;

import java.util.ArrayList;

public class LocationDatabase extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade drop and recreate the table, which discards every stored
     * row.
     */
    private static final int DATABASE_VERSION = 4;
    Context context;

    public LocationDatabase(Context context) {
        // Opens or creates the database file named "ZLOCATIONS" + "DB", with the default cursor
        // factory.
        super(context, "ZLOCATIONSDB", null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_USER_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade replaces the table instead of migrating it. Downgrades are not overridden
        // here, so SQLiteOpenHelper's default onDowngrade applies.
        if (newVersion > oldVersion) {
            db.execSQL(DROP_USER_TABLE);
            db.execSQL(CREATE_USER_TABLE);
        }
    }

    /* SQLite Queries */

    // Drop locations table if exists
    private static final String DROP_USER_TABLE =
            "DROP TABLE IF EXISTS ZLOCATIONS";

    // CREATE TABLE
    private static final String CREATE_USER_TABLE =
            "CREATE TABLE IF NOT EXISTS ZLOCATIONS (ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, Timestamp LONG, EntityId INTEGER, EntityType STRING, Bundle BLOB);";


    /**
     * Returns the number of updated rows when a matching entity already exists, otherwise the row
     * id from insert, which is -1 if the insert fails. Any exception also gives -1. Example:
     * saving a location whose id and type already have a row gives 1.
     */
    public int saveLocation(ZomatoLocation location) {

        // This lookup goes through loadLocations, which closes the helper before the write below
        // opens it again.
        ArrayList<ZomatoLocation> locations = loadLocations(location.getEntityId(), location.getEntityType());
        SQLiteDatabase db;
        int ret = -1;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Timestamp", (int) (System.currentTimeMillis() / 1000));

            byte[] locationBytes = NetworkUtils.serialize(location);
            values.put("Bundle", locationBytes);

            // The update changes only Timestamp and Bundle. EntityId and EntityType are added only
            // for an insert, since on update they are the match key.
            if (locations.size() > 0)
                ret = db.update("ZLOCATIONS", values, "EntityId=? AND EntityType=?", new String[]{Integer.toString(location.getEntityId()), location.getEntityType()});

            else {
                values.put("EntityId", location.getEntityId());
                values.put("EntityType", location.getEntityType());
                ret = (int) db.insert("ZLOCATIONS", null, values);

            }
            db.close();
            close();

        } catch (Exception e) {
            ZCrashLogger.logException(e);
            try {
                close();
            } catch (Exception a) {
                ZCrashLogger.logException(a);
            }
            ret = -1;
        }
        return (ret);
    }

    /**
     * Returns at most ten locations for the given id and type, newest first. If a failure happens,
     * it returns whatever was read before it, possibly nothing. A SQLiteException only closes the
     * helper. Other exceptions are logged and go through nested attempts to close the cursor, the
     * database and the helper.
     */
    public ArrayList<ZomatoLocation> loadLocations(int entityId, String entityType) {
        ArrayList<ZomatoLocation> locations = new ArrayList<>();
        Cursor cursor = null;
        int i;
        SQLiteDatabase db = null;
        try {
            db = this.getReadableDatabase();
            cursor = db.query("ZLOCATIONS", new String[]{"Timestamp", "EntityId", "EntityType", "Bundle"}, "EntityType=? AND EntityId=?",
                    new String[]{entityType, Integer.toString(entityId)}, null, null, "Timestamp DESC", "10");
            if (cursor != null) {
                cursor.moveToFirst();
            }

            for (i = 0; i < cursor.getCount(); i++) {

                cursor.moveToPosition(i);
                // Index 3 is Bundle in the projection order given to query.
                byte[] locationBytes = cursor.getBlob(3);

                // Whatever deserialize returns, null included, is cast and added to the list as
                // is.
                ZomatoLocation location = (ZomatoLocation) RequestWrapper.deserialize(locationBytes, "");
                locations.add(location);
            }
            cursor.close();
            db.close();
            this.close();
        } catch (SQLiteException e) {
            close();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            try {
                cursor.close();
                db.close();
                close();
            } catch (Exception a) {
                ZCrashLogger.logException(a);
                try {
                    db.close();
                } catch (Exception b) {
                    ZCrashLogger.logException(b);
                    close();
                }
                close();
            }
        }

        return (locations);
    }


    //load recent ten locations irrespective of entity
    public ArrayList<ZomatoLocation> loadRecentLocations() {
        // Reads the newest ten rows of any entity. Results that deserialize to null are skipped,
        // and each kept location gets a new IconData in place of its stored icon.
        ArrayList<ZomatoLocation> locations = new ArrayList<>();
        Cursor cursor = null;
        int i;
        SQLiteDatabase db = null;
        try {
            db = this.getReadableDatabase();
            cursor = db.query("ZLOCATIONS", new String[]{"Timestamp", "EntityId", "EntityType", "Bundle"}, null,
                    null, null, null, "Timestamp DESC", "10");
            if (cursor != null) {
                cursor.moveToFirst();
            }

            for (i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                byte[] locationBytes = cursor.getBlob(3);

                ZomatoLocation location =
                        (ZomatoLocation) RequestWrapper.deserialize(locationBytes, "");
                if (location != null) {
                    location.setIcon(new IconData("", null, null, null, null));
                    locations.add(location);
                }

            }
            cursor.close();
            db.close();
            this.close();
        } catch (SQLiteException e) {
            // Unlike loadLocations, a SQLiteException here is logged before the helper closes.
            ZCrashLogger.logException(e);
            close();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            try {
                cursor.close();
                db.close();
                close();
            } catch (Exception a) {
                ZCrashLogger.logException(a);
                try {
                    db.close();
                } catch (Exception b) {
                    ZCrashLogger.logException(b);
                    close();
                }
                close();
            }
        }
        return (locations);
    }

    /**
     * Deletes all rows and leaves the helper open. Exceptions are logged and swallowed, so callers
     * get no sign that the delete failed.
     */
    public void clearLocations() {
        try {
            SQLiteDatabase db = getWritableDatabase();
            db.delete("ZLOCATIONS", null, null);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
    }
}
