/*
 * Keeps review drafts in one SQLite table whose rows are looked up by restaurant id and author id,
 * through an SQLiteOpenHelper. onCreate builds the current schema, and onUpgrade moves older
 * schemas forward by falling through version cases. Each draft method synchronizes on the shared
 * lockName monitor, opens the database, runs one query or write, then closes both the database and
 * the helper, so every call reopens the file. List and map fields of a Draft are written as BLOBs
 * with NetworkUtils.serialize and read back with RequestWrapper.deserialize. Failures are caught
 * and turned into false, null, zero or blank results, mostly after logging to ZCrashLogger.
 */
package com.application.zomato.reviewdraft;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import androidx.collection.ArraySet;

import com.application.zomato.app.AppHelper;
import com.application.zomato.app.RequestWrapper;
import com.application.zomato.startup.AppSettings;
import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.mediakit.model.Draft;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class ReviewDraftDatabase extends SQLiteOpenHelper {
    /**
     * Monitor shared by onCreate, onUpgrade and every draft method, so reads, writes and
     * migrations in this process run one at a time. It is a public non-final static, so
     * reassigning it would split later callers onto a different monitor. String literals are
     * interned, so any other code that synchronizes on the same literal contends for this lock
     * too.
     */
    public static String lockName = "SemaphoreLock";
    Context context;

    ReviewDraftDatabase(Context context) {
        // The database file is also named REVIEW_DRAFT_TABLE. Version 11 is the schema onCreate
        // builds. Raising the number runs onUpgrade on existing installs, and onUpgrade then needs
        // a matching case.
        super(context, "REVIEW_DRAFT_TABLE", null, 11);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        synchronized (lockName) {
            // Must stay identical to the CREATE in the version 7 and 8 branch of onUpgrade. That
            // branch recreates the table with exactly this schema and then skips the AUTHOR_ID and
            // REVIEW_TAGS additions.
            db.execSQL("CREATE TABLE REVIEW_DRAFT_TABLE (ReviewDraftResID INTEGER, ReviewDraftRevID INTEGER, ReviewDraftTimestamp INTEGER, ReviewDraftName TEXT, ReviewUUID TEXT, ReviewDraftText TEXT, ReviewDraftRating REAL, ReviewDraftLocality TEXT, ReviewDraftRatingColor TEXT, RestaurantCityId INTEGER, ReviewDraftSelectedPhotos BLOB, ReviewDraftUserTags BLOB, ReviewDraftWithUserTags BLOB, RES_THUMB_URL TEXT, AUTHOR_ID INTEGER, REVIEW_TAGS BLOB);");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        synchronized (lockName) {
            try {
                // Set when the 7/8 branch drops and recreates the table. The version 9 and 10
                // steps then skip adding AUTHOR_ID and REVIEW_TAGS: the fresh schema already has
                // both, and ALTER TABLE would reject them as duplicate columns.
                boolean tableDeleted = false;
                AppHelper.logString("onUpgrade", "ReviewDraftDBManager");

                // Cases fall through, so every later migration step runs as well
                switch (oldVersion) {
                    /*
                    *New column added review uuid
                    * */
                    case 1:
                    case 2:
                        // Starting from version 1 or 2, this adds ReviewUUID and execution keeps
                        // falling through every case below. An install at version 2 therefore runs
                        // every later step up to REVIEW_TAGS before reaching the break.
                        addColumn(db, "ReviewUUID", "TEXT");
                    /*
                    * New column added ThumbIdHashmap
                    * */
                    case 3:
                        // An install at version 3 gains ThumbIdHashmap here and loses it again in
                        // the rebuild just below.
                        addColumn(db, "ThumbIdHashmap", "BLOB");
                    /*
                    * Table rebuilt without the ThumbIdHashmap, InstagramJson and ReviewDraftImagePaths columns
                    * */
                    case 4:
                        // The rebuild copies every current column except the three ignored ones
                        // into a table with this narrower schema. The schema lacks
                        // RestaurantCityId and RES_THUMB_URL because the next two cases add them.
                        rebuildTable(db, "CREATE TABLE REVIEW_DRAFT_TABLE (ReviewDraftResID INTEGER, ReviewDraftRevID INTEGER, ReviewDraftTimestamp INTEGER, ReviewDraftName TEXT, ReviewUUID TEXT, ReviewDraftText TEXT, ReviewDraftRating REAL, ReviewDraftLocality TEXT, ReviewDraftRatingColor TEXT, ReviewDraftSelectedPhotos BLOB, ReviewDraftUserTags BLOB, ReviewDraftWithUserTags BLOB);", "REVIEW_DRAFT_TABLE",
                                new String[]{"ThumbIdHashmap","InstagramJson","ReviewDraftImagePaths"});
                    /*
                    * New column added res_city_id, The city ID of the restuarant
                    * */
                    case 5:
                        addColumn(db, "RestaurantCityId", "INTEGER");
                    /*
                    * New column added RES_THUMB_URL, The thumbnail URL of the restuarant
                    * */
                    case 6:
                        addColumn(db, "RES_THUMB_URL", "TEXT");
                    case 7:
                    case 8:
                        // Versions 7 and 8 are not migrated column by column. Instead, the table's
                        // actual column names are read from an unrestricted query and checked
                        // against the expected set. Worked case: ReviewUUID, RestaurantCityId and
                        // RES_THUMB_URL present with ThumbIdHashmap absent keeps the table and its
                        // rows. Any other combination drops them.
                        Cursor cursor = db.query("REVIEW_DRAFT_TABLE", null, null, null, null, null, null);
                        if (cursor != null) {
                            String[] columnNames = cursor.getColumnNames();
                            // Only the column names are needed, so the cursor is closed before any
                            // DDL runs on the table.
                            cursor.close();
                            ArraySet<String> columnsList = new ArraySet<>(Arrays.asList(columnNames));
                            // Checking if these columns exists in table
                            boolean isColumnExists = columnsList.contains("ReviewUUID");
                            boolean isImageHashMapExists = columnsList.contains("ThumbIdHashmap");
                            boolean isResCityIdExists = columnsList.contains("RestaurantCityId");
                            boolean isResThumbUrlIdExists = columnsList.contains("RES_THUMB_URL");

                            // The empty branch means the schema already matches, and nothing is
                            // changed.
                            if (isColumnExists && !isImageHashMapExists && isResCityIdExists && isResThumbUrlIdExists) {
                            } else {
                                // Schema does not match, so the table is recreated empty
                                db.execSQL("DROP TABLE IF EXISTS REVIEW_DRAFT_TABLE");
                                db.execSQL("CREATE TABLE REVIEW_DRAFT_TABLE (ReviewDraftResID INTEGER, ReviewDraftRevID INTEGER, ReviewDraftTimestamp INTEGER, ReviewDraftName TEXT, ReviewUUID TEXT, ReviewDraftText TEXT, ReviewDraftRating REAL, ReviewDraftLocality TEXT, ReviewDraftRatingColor TEXT, RestaurantCityId INTEGER, ReviewDraftSelectedPhotos BLOB, ReviewDraftUserTags BLOB, ReviewDraftWithUserTags BLOB, RES_THUMB_URL TEXT, AUTHOR_ID INTEGER, REVIEW_TAGS BLOB);");
                                tableDeleted = true;
                            }
                        }

                    case 9:
                        if(!tableDeleted){
                            // Stamps AUTHOR_ID on the rows that survived. This is skipped after a
                            // drop, because the recreated table already has the column and holds
                            // no rows.
                            addAuthorIdColumn(db);
                        }
                    case 10:
                        if(!tableDeleted){
                            addReviewTagsColumn(db);
                        }
                        // A migration for version 11 onward would go in a new case after this one,
                        // with this break moved below it.
                        break;
                    default:
                        break;
                }

                // A plain upgrade logs an empty label, and only a dropped table is marked. For
                // example, 8 to 11 with a mismatched schema sends category "8", action "11" and
                // label TABLE_DROPPED.
                String label = "";
                if(tableDeleted){
                    label = "TABLE_DROPPED";
                }
                logMigrationEvent(oldVersion, newVersion, label);
            } catch (Exception e){
                // The exception is swallowed here. SQLiteOpenHelper therefore still treats the
                // upgrade as finished and records the new version, and steps that ran before the
                // failure stay applied. The exception message becomes the label of the
                // DRAFT_MIGRATION_EXCEPTION event.
                ZCrashLogger.logException(e);
                logMigrationException(oldVersion, newVersion, e.getMessage());
            }
        }
    }

    /**
     * Reads the stored user id, adds AUTHOR_ID, then writes that id through an update with no row
     * filter. This attributes drafts saved before authors were tracked to that user, so they still
     * match the AUTHOR_ID queries below. The id is put as a string, and the column's INTEGER
     * affinity stores numeric text as an integer.
     */
    private void addAuthorIdColumn(SQLiteDatabase db){
        String userId = String.valueOf(AppSettings.getStoredUid());
        addColumn(db, "AUTHOR_ID", "INTEGER");
        ContentValues contentValues = new ContentValues();
        contentValues.put("AUTHOR_ID", userId);
        db.update("REVIEW_DRAFT_TABLE", contentValues, "", null);
    }

    // Overriding previous entries - thus clearing out all reviewtags.
    private void addReviewTagsColumn(SQLiteDatabase db){
        byte[] blob = null;
        try {
            // An empty map is serialized so existing rows get a deserializable REVIEW_TAGS value
            // rather than NULL. If serialization throws, blob stays null and the column is filled
            // with NULL.
            blob = NetworkUtils.serialize(new HashMap<Integer, HashMap<String, String>>());
        } catch (IOException e) {
            ZCrashLogger.logException(e);
        }
        addColumn(db, "REVIEW_TAGS", "BLOB");
        ContentValues values = new ContentValues();
        values.put("REVIEW_TAGS", blob);
        db.update("REVIEW_DRAFT_TABLE", values, "", null);
    }

    public void logMigrationEvent(int oldVersion, int newVersion, String label) {
        logMigration("DRAFT_MIGRATION_EVENT", oldVersion, newVersion, label);
    }

    public void logMigrationException(int oldVersion, int newVersion, String label) {
        logMigration("DRAFT_MIGRATION_EXCEPTION", oldVersion, newVersion, label);
    }

    /**
     * The old version goes into category and the new one into action, both as strings. For
     * example, an upgrade from 9 to 11 sends category "9" and action "11".
     */
    void logMigration(String actionId, int oldVersion, int newVersion, String label) {

        JumboTracker.logEventDefault(EventRequest
                .builder()
                .setEventName(actionId)
                .setCategory(oldVersion + "")
                .setAction(newVersion + "")
                .setLabel(label)
                .build());
    }


    /**
     * Column name and type are concatenated into the DDL as given. ALTER TABLE fails if the column
     * already exists, which is why onUpgrade guards the later additions with tableDeleted.
     */
    private void addColumn(SQLiteDatabase db, String columnName, String columnType) {
        String queryImageHashMap = "ALTER TABLE REVIEW_DRAFT_TABLE ADD COLUMN " + columnName + " " + columnType;
        db.execSQL(queryImageHashMap);
    }

    /**
     * Rebuilds a table with a new schema while keeping its data: rename it to <name>_old, run the
     * CREATE in query, copy the shared columns across, then drop the old table. query must create
     * a table named tableName that declares every column left after the ignore list, or the INSERT
     * fails. Any Throwable is logged and not rethrown, so onUpgrade carries on with the next case.
     */
    private void rebuildTable(SQLiteDatabase db, String query, String tableName, String[] ignoredColumns) {
        try {
            final String RENAME_TABLE_TEMPLATE = "ALTER TABLE %s RENAME TO %s;";
            final String INSERT_TEMPLATE = "INSERT INTO %s(%s) SELECT %s FROM %s;";
            final String DROP_TABLE_TEMPLATE = "DROP TABLE %s;";
            List<String> columns = new ArrayList<>();

            Cursor cursor = db.rawQuery("pragma table_info(" + tableName + ");", null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                columns.add(name);
            }

            cursor.close();

            // removeAll skips any name in ignoredColumns that the table does not have, so the same
            // list works whichever of the three columns exist.
            columns.removeAll(Arrays.asList(ignoredColumns));

            String tableColumns = TextUtils.join(",", columns);
            String old_table = tableName + "_old";

            db.execSQL(String.format(RENAME_TABLE_TEMPLATE, tableName, old_table));

            db.execSQL(query);

            // The same column list serves as both target and source. For example: INSERT INTO
            // REVIEW_DRAFT_TABLE(ReviewDraftResID,...,ReviewDraftWithUserTags) SELECT
            // ReviewDraftResID,...,ReviewDraftWithUserTags FROM REVIEW_DRAFT_TABLE_old;
            db.execSQL(String.format(INSERT_TEMPLATE, tableName, tableColumns, tableColumns, old_table));

            db.execSQL(String.format(DROP_TABLE_TEMPLATE, old_table));
        } catch (Throwable e) {
            ZCrashLogger.logException(e);
        }
    }

    // Adding review draft to the database
    public boolean insertDraft(Draft draft, String authorId) {
        synchronized (lockName) {
            try {
                // Always appends a new row. An existing draft for the same restaurant and author
                // is left in place, and getDraft would then read whichever matching row the query
                // returns first.
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues contentvalues = new ContentValues();
                contentvalues.put("ReviewDraftResID", draft.getResid());
                contentvalues.put("ReviewDraftRevID", draft.getRevId());
                contentvalues.put("ReviewDraftText", draft.getText());
                contentvalues.put("ReviewUUID", draft.getReviewUniqueKey());
                contentvalues.put("ReviewDraftName", draft.getName());
                contentvalues.put("ReviewDraftTimestamp", draft.getTimestamp());
                contentvalues.put("ReviewDraftRating", draft.getRating());
                contentvalues.put("ReviewDraftLocality", draft.getLocality());
                contentvalues.put("ReviewDraftRatingColor", draft.getRatingColor());
                contentvalues.put("RestaurantCityId", draft.getRestaurantCityId());
                contentvalues.put("ReviewDraftSelectedPhotos", NetworkUtils.serialize(draft.getSelectedPhotos()));
                contentvalues.put("ReviewDraftUserTags", NetworkUtils.serialize(draft.getTagReviewMap()));
                contentvalues.put("ReviewDraftWithUserTags", NetworkUtils.serialize(draft.getTagWithUserMap()));
                contentvalues.put("RES_THUMB_URL", draft.getResThumbUrl());
                contentvalues.put("AUTHOR_ID", authorId);
                contentvalues.put("REVIEW_TAGS", NetworkUtils.serialize(draft.getReviewTags()));

                // The row id returned by insert is not examined, so true means only that no
                // exception was thrown.
                db.insert("REVIEW_DRAFT_TABLE", null, contentvalues);
                // Both the database and the helper are closed after every call. The next
                // getWritableDatabase or getReadableDatabase reopens the file.
                db.close();
                this.close();
                return true;
            } catch (Exception e) {
                ZCrashLogger.logException(e);
                try{
                    // On failure only the helper is closed, which also closes any database it has
                    // open.
                    this.close();
                } catch (Exception e1) {
                    ZCrashLogger.logException(e1);
                    return false;
                }
                return false;
            }
        }
    }

    // Getting a single draft
    public Draft getDraft(int draftID, String userId) {
        synchronized (lockName) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            // This blank Draft is returned unchanged when the query fails before the row is read.
            Draft draft = new Draft();
            try {
                db = this.getReadableDatabase();
                // Positions in this array are the indices read below, so index 11 passed to the
                // Draft constructor is RestaurantCityId. Reordering or inserting entries shifts
                // every positional get call.
                String[] projection = new String[]{
                        "ReviewDraftName",
                        "ReviewDraftResID",
                        "ReviewDraftTimestamp",
                        "ReviewDraftRating",
                        "ReviewDraftText",
                        "ReviewDraftLocality",
                        "ReviewDraftRatingColor",
                        "ReviewDraftSelectedPhotos",
                        "ReviewDraftRevID",
                        "ReviewDraftUserTags",
                        "ReviewDraftWithUserTags",
                        "RestaurantCityId",
                        "RES_THUMB_URL",
                        "REVIEW_TAGS",
                };

                String where = "ReviewDraftResID=? AND AUTHOR_ID=?";
                // The author id is bound as text. SQLite applies numeric affinity to it when
                // comparing with the INTEGER AUTHOR_ID column, so "42" matches a stored 42.
                String[] whereArgs = {Integer.toString(draftID), userId};

                cursor = db.query(
                        "REVIEW_DRAFT_TABLE",           // The table to query
                        projection,                     // The columns to return
                        where,                          // The columns for the WHERE clause
                        whereArgs,                      // The values for the WHERE clause
                        null,                           // don't group the rows
                        null,                           // don't filter by row groups
                        null,                           // The sort order
                        null
                );
                if (cursor != null) {
                    cursor.moveToFirst();
                }

                // With no matching row, moveToFirst leaves the cursor before the first row and
                // getString throws. The generic catch below then returns the blank Draft created
                // above.
                draft = new Draft(
                        cursor.getString(0),
                        cursor.getLong(1),
                        cursor.getLong(2),
                        cursor.getFloat(3),
                        cursor.getString(4),
                        cursor.getInt(11)
                );
                draft.setLocality(cursor.getString(5));
                draft.setRatingColor(cursor.getString(6));
                final int res_thumb_url_index = cursor.getColumnIndex("RES_THUMB_URL");
                draft.setResThumbUrl(cursor.getString(res_thumb_url_index));
                // Each blob is deserialized in its own try, so a corrupt value leaves only that
                // field unset and the rest of the draft still loads.
                try {
                    draft.setSelectedPhotos((ArrayList) RequestWrapper.deserialize(cursor.getBlob(7), ""));
                } catch (Throwable e) {
                    ZCrashLogger.logException(e);
                }
                // RevID is read as text and parsed, so a stored 1234 becomes "1234" and then 1234.
                // A NULL or non-numeric value throws, and the generic catch returns this partly
                // filled draft.
                draft.setRevId(Integer.parseInt(cursor.getString(8)));
                try {
                    draft.setTagReviewMap((HashMap) RequestWrapper.deserialize(cursor.getBlob(9), ""));
                } catch (Throwable e) {
                    ZCrashLogger.logException(e);
                }

                try {
                    draft.setTagWithUserMap((HashMap) RequestWrapper.deserialize(cursor.getBlob(10), ""));
                } catch (Throwable e) {
                    ZCrashLogger.logException(e);
                }

                try {
                    draft.setReviewTags((HashMap) RequestWrapper.deserialize(cursor.getBlob(cursor.getColumnIndex("REVIEW_TAGS")), ""));
                } catch (Throwable e) {
                    ZCrashLogger.logException(e);
                }
                cursor.close();
                db.close();
                this.close();
                return draft;
            } catch (SQLiteException sqle) {
                // Unlike other failures, an SQLiteException is not logged. The helper is closed
                // and whatever draft was built so far is returned.
                this.close();
                return draft;
            } catch (Exception e) {
                ZCrashLogger.logException(e);
                // Cleanup falls back step by step. If cursor.close fails, as it does when cursor
                // is still null, the database and then the helper are closed separately.
                try{
                    cursor.close();
                    db.close();
                    this.close();
                } catch(Exception e1){
                    ZCrashLogger.logException(e1);
                    try{
                        db.close();
                    }catch(Exception e2){
                        ZCrashLogger.logException(e2);
                        this.close();
                    }
                    this.close();

                }

                return draft;
            }
        }
    }

    // check if a review for this restaurant is available in drafts.
    public boolean hasDraft(int resId, String userId) {
        synchronized (lockName) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            boolean result = false;
            try {
                db = this.getReadableDatabase();
                String[] projection = new String[]{
                        "ReviewDraftResID",
                };

                String where = "ReviewDraftResID=? AND AUTHOR_ID=?";
                String[] whereArgs = {Integer.toString(resId), userId};

                cursor = db.query(
                        "REVIEW_DRAFT_TABLE",           // The table to query
                        projection,                     // The columns to return
                        where,                          // The columns for the WHERE clause
                        whereArgs,                      // The values for the WHERE clause
                        null,                           // don't group the rows
                        null,                           // don't filter by row groups
                        null,                           // The sort order
                        null
                );
                if (cursor != null) {
                    cursor.moveToFirst();
                }
                // isFirst is true only when moveToFirst found a row, so an empty result gives
                // false. A row whose ReviewDraftResID is NULL also counts as no draft.
                if (cursor.isFirst() && !cursor.isNull(0)) {
                    result = true;
                }
                cursor.close();
                db.close();
                this.close();
                return result;
            } catch (SQLiteException sqle) {
                // An SQLiteException returns false directly, without logging.
                return false;
            } catch (Exception e) {
                ZCrashLogger.logException(e);
                try{
                    cursor.close();
                    db.close();
                    this.close();
                }catch(Exception e1){
                    ZCrashLogger.logException(e1);
                    try{
                        db.close();
                    } catch(Exception e2){
                        ZCrashLogger.logException(e2);
                        this.close();
                    }
                    this.close();
                }
                return false;
            }
        }
    }

    // Getting the drafts of an author, newest first
    public Draft[] getDrafts(String authorId) {
        synchronized (lockName) {
            SQLiteDatabase db = null;
            Cursor cursor = null;

            Draft[] draft = null;
            try {

                String[] args = new String[]{authorId};
                db = this.getReadableDatabase();

                String[] projection = new String[]{
                        "ReviewDraftName",
                        "ReviewDraftResID",
                        "ReviewDraftTimestamp",
                        "ReviewDraftRating",
                        "ReviewDraftText",
                        "ReviewDraftLocality",
                        "ReviewDraftRatingColor",
                        "ReviewDraftSelectedPhotos",
                        "ReviewDraftRevID",
                        "ReviewDraftUserTags",
                        "ReviewDraftWithUserTags",
                        "ReviewUUID",
                        "RestaurantCityId",
                        "RES_THUMB_URL",
                        "REVIEW_TAGS"

                };
                // Rows come newest timestamp first, and the limit argument below caps them at 100,
                // so drafts beyond the hundredth newest are not returned.
                String sortOrder = "ReviewDraftTimestamp DESC ";
                String where = "AUTHOR_ID=?";
                cursor = db.query(
                        "REVIEW_DRAFT_TABLE",           // The table to query
                        projection,                     // The columns to return
                        where,                          // The columns for the WHERE clause
                        args,                      // The values for the WHERE clause
                        null,                           // don't group the rows
                        null,                           // don't filter by row groups
                        sortOrder,                      // The sort order
                        "100"
                );
                if (cursor != null) {
                    cursor.moveToFirst();
                }

                // An author with no drafts gets an empty array. null is returned only after an
                // exception.
                draft = new Draft[cursor.getCount()];

                for (int index = 0; index < cursor.getCount(); index++) {

                    cursor.moveToPosition(index);

                    // In this projection ReviewUUID sits at index 11, so RestaurantCityId is read
                    // from index 12, unlike index 11 in getDraft.
                    Draft draft1 = new Draft(
                            cursor.getString(0),
                            cursor.getLong(1),
                            cursor.getLong(2),
                            cursor.getFloat(3),
                            cursor.getString(4),
                            cursor.getInt(12)
                    );
                    draft1.setLocality(cursor.getString(5));
                    draft1.setRatingColor(cursor.getString(6));

                    final int res_thumb_url_index = cursor.getColumnIndex("RES_THUMB_URL");
                    draft1.setResThumbUrl(cursor.getString(res_thumb_url_index));
                    try {
                        draft1.setSelectedPhotos((ArrayList) RequestWrapper.deserialize(cursor.getBlob(7), ""));
                    } catch (Throwable e) {
                        ZCrashLogger.logException(e);
                    }
                    // A NULL or non-numeric RevID in any row throws here. The catch below then
                    // discards every draft read so far and returns null.
                    draft1.setRevId(Integer.parseInt(cursor.getString(8)));
                    try {
                        draft1.setTagReviewMap((HashMap) RequestWrapper.deserialize(cursor.getBlob(9), ""));
                    } catch (Throwable e) {
                        ZCrashLogger.logException(e);
                    }
                    try {
                        draft1.setTagWithUserMap((HashMap) RequestWrapper.deserialize(cursor.getBlob(10), ""));
                    } catch (Throwable e) {
                        ZCrashLogger.logException(e);
                    }

                    try {
                        draft1.setReviewTags((HashMap) RequestWrapper.deserialize(cursor.getBlob(cursor.getColumnIndex("REVIEW_TAGS")), ""));
                    } catch (Throwable e) {
                        ZCrashLogger.logException(e);
                    }

                    // Only this method restores the review unique key, because getDraft's
                    // projection omits ReviewUUID.
                    draft1.setReviewUniqueKey(cursor.getString(11));
                    draft[index] = draft1;

                }

                cursor.close();
                db.close();
                this.close();
            } catch (Exception e) {
                ZCrashLogger.logException(e);
                try{
                    cursor.close();
                    db.close();
                    this.close();
                    return null;

                }catch (Exception e2){
                    ZCrashLogger.logException(e2);
                    try{
                        db.close();
                    } catch (Exception e3){
                        ZCrashLogger.logException(e3);
                    } finally {
                        this.close();
                    }
                    return null;
                }
            }
            return draft;

        }
    }

    // Getting review drafts count
    public long countDrafts(String authorId) {
        synchronized (lockName) {
            String countQuery = "SELECT COUNT(*) FROM REVIEW_DRAFT_TABLE WHERE AUTHOR_ID=?";
            SQLiteDatabase db = null;
            try {
                db = this.getReadableDatabase();
                SQLiteStatement statement = db.compileStatement(countQuery);
                // An unbound parameter stays NULL and matches no row
                if (authorId != null) {
                    statement.bindString(1, authorId);
                }
                // Returns the single COUNT(*) value. On any exception the result is 0, which looks
                // the same as an author with no drafts.
                long cnt = statement.simpleQueryForLong();
                db.close();
                this.close();
                return cnt;
            } catch (Exception e) {
                ZCrashLogger.logException(e);
                try{
                    db.close();
                    this.close();
                } catch(Exception e1){
                    ZCrashLogger.logException(e1);
                    this.close();
                }
                return 0;
            }
        }
    }

    // Updating single draft
    public boolean updateDraft(Draft draft, String authorId) {
        synchronized (lockName) {
            SQLiteDatabase db = null;
            // Stays -1 if anything throws, which makes the method return false.
            int updateResult = -1;
            try {
                db = this.getWritableDatabase();
                ContentValues data = new ContentValues();
                data.put("ReviewDraftResID", draft.getResid());
                data.put("ReviewDraftRevID", draft.getRevId());
                data.put("ReviewDraftText", draft.getText());
                data.put("ReviewDraftName", draft.getName());
                data.put("ReviewDraftTimestamp", draft.getTimestamp());
                data.put("ReviewDraftRating", draft.getRating());
                data.put("ReviewDraftLocality", draft.getLocality());
                data.put("ReviewDraftRatingColor", draft.getRatingColor());
                data.put("RestaurantCityId", draft.getRestaurantCityId());
                data.put("ReviewDraftSelectedPhotos", NetworkUtils.serialize(draft.getSelectedPhotos()));
                data.put("ReviewDraftUserTags", NetworkUtils.serialize(draft.getTagReviewMap()));
                data.put("ReviewDraftWithUserTags", NetworkUtils.serialize(draft.getTagWithUserMap()));
                data.put("RES_THUMB_URL", draft.getResThumbUrl());
                data.put("AUTHOR_ID", authorId);

                // An empty key gets a fresh random UUID. The passed Draft is not given that UUID,
                // so each later update of it stores a different key. A null key throws here,
                // skipping the update.
                if (!draft.getReviewUniqueKey().equals("")) {
                    data.put("ReviewUUID", draft.getReviewUniqueKey());

                } else {
                    data.put("ReviewUUID", String.valueOf(UUID.randomUUID()));
                }

                data.put("REVIEW_TAGS", NetworkUtils.serialize(draft.getReviewTags()));

                // updating row
                updateResult = db.update("REVIEW_DRAFT_TABLE", data, "ReviewDraftResID = ? AND AUTHOR_ID = ?",
                        new String[]{Long.toString(draft.getResid()), authorId});
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            } finally {
                try{
                    // db is null if getWritableDatabase threw. The resulting exception is caught,
                    // and only the helper is closed.
                    db.close();
                    this.close();
                } catch(Exception e){
                    ZCrashLogger.logException(e);
                    this.close();
                }
            }
            // True only when exactly one row changed. Zero means no draft exists for this
            // restaurant and author. More than one means several matching rows were all updated,
            // yet the method still reports false.
            if (updateResult != 1)
                return false;
            return true;
        }
    }

    // Updating Tags with User Map for a single draft
    public boolean updateTagWithUserMap(Draft draft) {
        synchronized (lockName) {
            int updateResult = -1;
            SQLiteDatabase db = null;
            try {
                db = this.getWritableDatabase();
                ContentValues data = new ContentValues();
                // Rows are matched by restaurant id alone, across all authors, and only
                // ReviewDraftResID and ReviewDraftWithUserTags are rewritten. If two authors have
                // drafts for the same restaurant, both rows change and the method returns false.
                data.put("ReviewDraftResID", draft.getResid());
                data.put("ReviewDraftWithUserTags", NetworkUtils.serialize(draft.getTagWithUserMap()));


                // updating row
                updateResult = db.update("REVIEW_DRAFT_TABLE", data, "ReviewDraftResID = ?",
                        new String[]{Long.toString(draft.getResid())});
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            } finally {
                try{
                    db.close();
                    this.close();
                } catch(Exception e){
                    ZCrashLogger.logException(e);
                    this.close();
                }
            }
            if (updateResult != 1)
                return false;
            return true;
        }
    }

    // Deleting single draft
    public boolean deleteDraft(long draftID, String authorId) {
        synchronized (lockName) {
            SQLiteDatabase db = null;
            try {
                db = this.getWritableDatabase();
                // The number of deleted rows is not checked, so deleting a draft that does not
                // exist still returns true. false means an exception was thrown.
                db.delete("REVIEW_DRAFT_TABLE", "ReviewDraftResID = ? AND AUTHOR_ID =? ",
                        new String[]{Long.toString(draftID),authorId});
                db.close();
                this.close();
            } catch (Exception e) {
                ZCrashLogger.logException(e);
                try{
                    db.close();
                    this.close();
                    return false;
                } catch (Exception e1){
                    ZCrashLogger.logException(e1);
                    this.close();
                }
                return false;
            }
        }
        return true;
    }


    public boolean deleteDraftsByAuthor(int authorid){
        synchronized (lockName){
            SQLiteDatabase db = null;
            try {
                db = this.getWritableDatabase();
                // authorid is an int formatted straight into the SQL rather than bound. For
                // example, 42 gives DELETE FROM REVIEW_DRAFT_TABLE WHERE AUTHOR_ID=42.
                db.execSQL("DELETE FROM REVIEW_DRAFT_TABLE WHERE AUTHOR_ID=" + authorid);
                db.close();
                this.close();

            } catch (Exception e ){
                ZCrashLogger.logException(e);
                try{
                    db.close();
                    this.close();
                } catch(Exception e1){
                    ZCrashLogger.logException(e1);
                    this.close();
                }
                return false;
            }
        }
        return true;
    }

}
