/*
 * Keeps one app-wide uploads database helper, replaced on every initialize call such as the one in
 * OrderSDK.init.
 */
package com.library.zomato.ordering.database;

import android.content.Context;

public class DatabaseHolder {

    public static UploadsDatabaseHelper uploadsHelper;

    public static void initialize(Context context) {
        uploadsHelper = new UploadsDatabaseHelper(context);
    }

}
