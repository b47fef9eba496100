package com.application.zomato.activities;

import android.os.AsyncTask;

import com.application.zomato.app.RequestWrapper;
import com.application.zomato.data.Restaurant;
import com.application.zomato.startup.AppSettings;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;

import java.util.ArrayList;

/**
 * Fetches the restaurants suggested to the signed-in user for a review. Subclasses hear when the
 * load starts and get the list (null when nothing came back) on the main thread.
 */
public abstract class ReviewSuggestionsTask extends AsyncTask<Void, Void, ArrayList<Restaurant>> {

    @Override
    protected void onPreExecute() {
        onLoadStarted();
    }

    @Override
    protected ArrayList<Restaurant> doInBackground(Void... params) {
        try {
            // With no stored uid the request still goes out, as user_id=0.
            String url = NetworkClient.getBaseUrl() + "review_suggestions.json?user_id="
                    + AppSettings.getInt("uid", 0) + NetworkUtils.buildLanguageParams();
            // A response of another type fails the cast and ends as null through the catch.
            return (ArrayList<Restaurant>) RequestWrapper.fetchAndParse(url, "REVIEW_SUGGESTIONS", 0);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Restaurant> restaurants) {
        // Also called with null, so subclasses must handle it.
        onResultsReady(restaurants);
    }

    protected abstract void onLoadStarted();

    protected abstract void onResultsReady(ArrayList<Restaurant> restaurants);
}
