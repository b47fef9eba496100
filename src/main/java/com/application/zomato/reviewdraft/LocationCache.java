/*
 * Static entry point to one shared LocationDatabase. init must run before the other methods,
 * because it creates the database and the clear task. Each init also queues a delete of all stored
 * locations on AsyncTask's shared executor.
 */
package com.application.zomato.reviewdraft;

import android.content.Context;
import android.os.AsyncTask;

import com.library.zomato.ordering.location.model.ZomatoLocation;

import java.util.ArrayList;

public class LocationCache {
    private static Runnable clearTask;
    public static LocationDatabase database;

    public static void init(Context context) {
        database = new LocationDatabase(context);
        clearTask = () -> clearDatabase();
        clearAsync();
    }

    private static void clearDatabase() {
        database.clearLocations();
    }

    public static int saveLocation(ZomatoLocation location) {
        return database.saveLocation(location);
    }


    public static ArrayList<ZomatoLocation> loadRecentLocations() {
        return database.loadRecentLocations();

    }

    public static void clearAsync(){
        AsyncTask.execute(clearTask);
    }
}
