/*
 * Fetches the user's order prerequisites for one restaurant in the background and hands them back
 * on the UI thread. onPreExecute calls the isDebugMode hook; doInBackground calls the getClient
 * hook, builds the request URL and reads it through RequestCache; onPostExecute passes the
 * prerequisites field to onPrerequisitesLoaded. Subclasses supply the three hooks.
 */
package com.library.zomato.ordering.personaldetails;

import android.os.AsyncTask;

import com.library.zomato.ordering.actions.RequestCache;
import com.library.zomato.ordering.data.OrderPrerequisites;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;

public abstract class OrderPrerequisitesTask extends AsyncTask<Void, Void, Void> {

    /**
     * Starts as an empty OrderPrerequisites, so if anything in doInBackground throws before the
     * cache read returns, onPrerequisitesLoaded receives this empty instance.
     */
    private OrderPrerequisites prerequisites = new OrderPrerequisites();
    private int restaurantId;

    public OrderPrerequisitesTask(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        isDebugMode();
    }

    /**
     * Loads the user's addresses for the restaurant, near the current location when one is known.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        getClient();
        try {
            String url = NetworkClient.getBaseUrl() + "order/address/get_user_addresses_with_subzones.json?res_id=" + restaurantId;
            OrderUtils.logValue("url", url);
            // Language params are appended after logging, so the logged URL lacks them and the
            // coordinates.
            url += (NetworkUtils.buildLanguageParams());

            double latitude = LocationKit.Companion.getEntityLat();
            double longitude = LocationKit.Companion.getEntityLng();
            // A latitude and longitude that are both 0 count as no known location and add nothing;
            // for 12.9 and 77.6 the URL gains &lat=12.9&lon=77.6.
            if (latitude != 0 || longitude != 0) {
                url += "&lat=" + latitude + "&lon=" + longitude;
            }

            prerequisites = (OrderPrerequisites) RequestCache.readCache(url,
                    "ORDER_PREREQUISITES",
                    86400);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }

        return null;
    }

    /**
     * Deliver the results to the caller.
     */
    @Override
    public void onPostExecute(Void data) {
        super.onPostExecute(data);
        onPrerequisitesLoaded(prerequisites);
    }

    protected abstract void isDebugMode();
    protected abstract void getClient();

    protected abstract void onPrerequisitesLoaded(OrderPrerequisites prerequisites);
}
