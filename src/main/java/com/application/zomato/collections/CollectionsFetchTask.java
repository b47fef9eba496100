/*
 * Runs one collections request off the main thread and hands the parsed result back on the main
 * thread. A caller subclasses it, implements the two callbacks and calls load once. load stores
 * the paging and filter values, onPreExecute reports the start, fetchCollections builds the URL
 * and fetches, and deliverResult passes the result, type and URL to the subclass. A failed or
 * skipped fetch is delivered as null rather than thrown.
 */
package com.application.zomato.collections;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.application.zomato.app.RequestWrapper;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.data.UserCollectionWrapper;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.location.model.ZomatoLocation;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;

public abstract class CollectionsFetchTask extends AsyncTask<Void, Void, UserCollectionWrapper> {

    /**
     * Static, so it reflects the most recent start or delivery across all instances rather than
     * any single task.
     */
    public static boolean isFetching;

    private String type;
    private int offset;
    private int count;
    private String userId;
    private String requestUrl;
    private String cityId;

    private ZomatoApp zomatoApp;

    public CollectionsFetchTask() {
        type = "featured";
        offset = 0;
        count = 10;
        userId = "";
        requestUrl = "";
        cityId = "";

        zomatoApp = ZomatoApp.getInstance();
    }

    @Override
    protected UserCollectionWrapper doInBackground(Void... voids) {
        return fetchCollections(voids);
    }

    @Override
    protected void onPostExecute(UserCollectionWrapper wrapper) {
        deliverResult(wrapper);
    }

    /**
     * An AsyncTask can execute only once, so each instance serves a single load; an error from
     * starting the task is logged instead of propagated.
     */
    public void load(int offset, int count, String type, String userId,
                     String cityId) {
        this.offset = offset;
        this.type = type;
        this.count = count;
        this.userId = userId;
        this.cityId = cityId;
        try {
            executeOnExecutor(THREAD_POOL_EXECUTOR);
        } catch (Throwable error) {
            ZCrashLogger.logException(error);
        }
    }

    /**
     * AsyncTask runs this on the calling thread before the background work, so onLoadStarted sees
     * the type set by load.
     */
    @Override
    protected void onPreExecute() {
        onLoadStarted(type);
        isFetching = true;
        super.onPreExecute();
    }

    /**
     * Returns null when the app instance is missing, with requestUrl left empty, or when anything
     * in building the URL or fetching throws.
     */
    protected UserCollectionWrapper fetchCollections(Void... voids) {
        UserCollectionWrapper result = null;
        try {
            if(zomatoApp != null) {
                // Only the user type filters by owner, e.g. type user with userId 42 adds
                // &for_user_id=42; other types add nothing.
                String userFilter = type.equals("user") ? "&for_user_id=" + userId : "";
                ZomatoLocation zomatoLocation = LocationKit.Companion.getZomatoLocation();

                // Without a known location both coordinates fall back to 0.
                double myLat = zomatoLocation != null ? zomatoLocation.getEntityLatitude() : 0;
                double myLon = zomatoLocation != null ? zomatoLocation.getEntityLongitude() : 0;

                // An empty city is replaced with the current city and kept in the field.
                if(TextUtils.isEmpty(cityId)) {
                    cityId = String.valueOf(LocationKit.Companion.getCityId());
                }

                // Example: city 3, no location, type featured, offset 10 and count 10 give the
                // base URL plus
                // get_user_collections.json?city_id=3&lat=0.0&lon=0.0&type=featured&start=10&count=10,
                // followed by the language parameters.
                requestUrl =
                     NetworkClient.getBaseUrl()
                        + "get_user_collections.json?city_id="
                        + cityId
                        + "&lat="
                        + myLat
                        + "&lon="
                        + myLon
                        + "&type="
                        + type
                        + userFilter
                        + "&start="
                        + offset
                        + "&count="
                        + count
                        + NetworkUtils.buildLanguageParams();
                // The nearest-restaurants flag can be added only when at least one coordinate is
                // nonzero, that is, when a location was found.
                if ((myLat != 0.0f || myLon != 0.0f) && zomatoApp.currentCityId == zomatoApp.currentCityId) {
                    requestUrl += "&show_nearest_restaurants=1";
                }

                result = (UserCollectionWrapper) RequestWrapper.fetchAndParse(requestUrl, "user_collections", 60 * 60 * 24);
            }
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        return result;
    }

    /**
     * Clears the shared flag before the subclass callback runs, so that callback can start another
     * load; requestUrl is passed along so the subclass sees exactly what was requested.
     */
    protected void deliverResult(UserCollectionWrapper result) {
        isFetching = false;
        onCollectionsLoaded(result, type, requestUrl);
        super.onPostExecute(result);
    }

    protected abstract void onCollectionsLoaded(UserCollectionWrapper result, String type, String requestUrl);

    protected abstract void onLoadStarted(String type);
}
