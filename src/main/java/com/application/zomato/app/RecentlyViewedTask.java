/*
 * Background loader for the current user's recently viewed restaurants. It tries the cache first,
 * fetches from the network only when the cache has nothing, and caches a non-empty fetch for
 * 604800 seconds (seven days). The result reaches subclasses through onRestaurantsLoaded on the
 * main thread via onPostExecute. Subclasses supply only that callback and start the work with
 * runTask.
 */
package com.application.zomato.app;

import android.os.AsyncTask;

import com.application.zomato.data.Restaurant;
import com.application.zomato.startup.AppSettings;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;

import java.util.ArrayList;

public abstract class RecentlyViewedTask extends AsyncTask<Void, Void, ArrayList<Restaurant>> {

    @Override
    protected ArrayList<Restaurant> doInBackground(Void... params) {
        return loadRecentlyViewed(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(ArrayList<Restaurant> restaurants) {
        deliverResult(restaurants);
    }

    public void runTask() {
        try {
            // Runs on the thread pool executor, so it can run in parallel with other tasks;
            // starting an already-started task throws, which is only logged here.
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
    }

    /**
     * Returns an empty list when the URL build or cache read throws, but can return null when the
     * fetch yields nothing.
     */
    protected ArrayList<Restaurant> loadRecentlyViewed(Void... params) {
        ArrayList<Restaurant> results = new ArrayList<>();

        try {
            String url = NetworkClient.getBaseUrl() + "lastviewedrestaurants.json?user_id=";
            // The user id comes from AppSettings; 0 is sent when none is stored.
            url += AppSettings.getInt("uid", 0);
            url += NetworkUtils.buildLanguageParams();

            results = (ArrayList<Restaurant>) RequestWrapper.readCached(url, "RECENTLY_VIEWED_RESTAURANTS");
            if (results == null || results.isEmpty()) {
                results = (ArrayList<Restaurant>) RequestWrapper.fetchAndParse(url, "RECENTLY_VIEWED_RESTAURANTS", 604800);
                if (results != null && !results.isEmpty()) {
                    RequestWrapper.saveToCache(url, results, "RECENTLY_VIEWED_RESTAURANTS", 604800);
                }
            }
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }

        return results;
    }

    protected void deliverResult(ArrayList<Restaurant> data) {
        onRestaurantsLoaded(data);
    }

    /**
     * Called on the main thread. The list may be null or empty, so implementations must handle
     * both.
     */
    protected abstract void onRestaurantsLoaded(ArrayList<Restaurant> results);
}
