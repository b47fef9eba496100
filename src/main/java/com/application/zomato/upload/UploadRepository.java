/*
 * Static entry point over one shared UploadDatabase. initialize must run before any other method,
 * because until then database is null and every call throws NullPointerException. saveUploadBundle
 * wraps an UploadObjectWrapper in a NewsFeed, serializes it, and writes the bytes into the Bundle
 * column of the row whose ID equals the wrapper's upload id.
 */
package com.application.zomato.upload;

import android.content.Context;

import com.application.zomato.data.NewsFeed;
import com.application.zomato.data.UploadObjectWrapper;
import com.application.zomato.startup.AppSettings;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.util.NetworkUtils;

import java.io.IOException;
import java.util.ArrayList;

public class UploadRepository {

    public static UploadDatabase database;

    public static void initialize(Context context) {
        database = new UploadDatabase(context);
    }

    public static int insertRecord(UploadRecord record) {
        return database.insertRecord(record);
    }

    public static int updateRecord(int id, UploadRecord record) {
        return database.updateRecord(id, record);
    }

    public static ArrayList<UploadRecord> queryByUserId(int userId) {
        return database.queryByUserId(userId);
    }

    public static boolean deleteRecord(int id) {
        return database.deleteRecord(id);
    }

    public static int insertDefaultRecord() {
        // Inserts a placeholder row for the current user, 0 when no uid is stored, with the
        // timestamp in epoch seconds, type 0 and a two-byte bundle; returns the new row id or -1.
        UploadRecord record = new UploadRecord(0, AppSettings.getInt("uid", 0), System.currentTimeMillis() / 1000, 0, new byte[2]);
        return insertRecord(record);
    }

    public static void saveUploadBundle(UploadObjectWrapper oWrapper) {
        UploadRecord record = new UploadRecord(0, AppSettings.getInt("uid", 0), System.currentTimeMillis() / 1000, 0, new byte[2]);
        NewsFeed feed = new NewsFeed();
        feed.setScore(-1L);
        feed.setTimestamp(System.currentTimeMillis() / 1000);
        feed.bundleWrapper = oWrapper;
        feed.setGroupId(Integer.toString(feed.bundleWrapper.getUploadId()));
        // If serialization throws, bytes stays an empty array, so the row's bundle is overwritten
        // with zero bytes rather than left as it was.
        byte[] bytes = new byte[0];
        try {
            bytes = NetworkUtils.serialize(feed);
        } catch (IOException e) {
            ZCrashLogger.logException(e);
        }
        record.bundle = bytes;
        // Only the Bundle column of an existing row changes; the returned count is dropped, so a
        // missing row goes unnoticed.
        updateRecord(oWrapper.getUploadId(), record);
    }

}
