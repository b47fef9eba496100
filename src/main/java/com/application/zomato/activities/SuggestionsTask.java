package com.application.zomato.activities;

import android.os.AsyncTask;

import com.application.zomato.app.RequestWrapper;
import com.application.zomato.data.Restaurant;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Searches restaurants by name for the query it is made with. Subclasses hear the query when the
 * search starts and get the list (null when nothing came back) on the main thread.
 */
public abstract class SuggestionsTask extends AsyncTask<Void, Void, ArrayList<Restaurant>> {

    private final String query;

    /**
     * The query is fixed per task. An AsyncTask runs only once, so each new search needs a new
     * task.
     */
    public SuggestionsTask(String query) {
        this.query = query;
    }

    @Override
    protected void onPreExecute() {
        onQueryStarted(query);
    }

    @Override
    protected ArrayList<Restaurant> doInBackground(Void... params) {
        try {
            // Encoding keeps spaces, & and # from breaking the URL (a space becomes +). A null
            // query throws here and ends as null.
            String url = NetworkClient.getBaseUrl() + "suggestions.json?q=" + URLEncoder.encode(query, "UTF-8")
                    + NetworkUtils.buildLanguageParams();
            // The response is a restaurants container, the shape REVIEW_SUGGESTIONS parses.
            return (ArrayList<Restaurant>) RequestWrapper.fetchAndParse(url, "REVIEW_SUGGESTIONS", 0);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Restaurant> restaurants) {
        // Subclasses get null on any failure.
        onResultsReady(restaurants);
    }

    protected abstract void onQueryStarted(String query);

    protected abstract void onResultsReady(ArrayList<Restaurant> restaurants);
}
