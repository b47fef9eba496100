/*
 * Fetches one page of a brand's restaurants off the main thread and reports back through three
 * abstract callbacks. The constructor stores the query parameters and calls startTask. startTask
 * runs onPageStart on the calling thread, then executes the task on the thread pool.
 * doInBackground builds the request URL, fetches and parses the response and fills in each
 * restaurant's friendly distance. onPostExecute then calls onPageLoaded when the response has
 * restaurants and onPageFailed otherwise.
 */
package com.application.zomato.activities.brandpage;

import android.os.AsyncTask;

import com.application.zomato.activities.brandpage.data.api.BrandPageResponse;
import com.application.zomato.app.AppHelper;
import com.application.zomato.app.RequestWrapper;
import com.application.zomato.data.Restaurant;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.location.model.City;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;

public abstract class BrandPageTask extends AsyncTask<Void, Void, BrandPageResponse> {

    private int start;
    private int chainId;
    private int cityId;
    private double latitude;
    private double longitude;
    private int entityId;
    private String entityType;
    private String deeplinkQuery;

    public BrandPageTask(int chainId, int start, int cityId, double latitude, double longitude, int entityId, String entityType, String deeplinkQuery) {
        this.start = start;
        this.chainId = chainId;
        this.cityId = cityId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.entityId = entityId;
        this.entityType = entityType;
        this.deeplinkQuery = deeplinkQuery;
        // Because the constructor starts the task, each instance runs exactly once on creation, as
        // AsyncTask does not allow a second execute.
        startTask();
    }

    void startTask() {
        try {
            onPageStart();
            this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(BrandPageResponse brandPageResponse) {
        super.onPostExecute(brandPageResponse);
        // A null response and a response with an empty restaurant list both count as failure.
        if (brandPageResponse != null && !ListUtils.isEmpty(brandPageResponse.getRestaurants())) {
            onPageLoaded(brandPageResponse, start);
        } else {
            onPageFailed();
        }
    }

    @Override protected BrandPageResponse doInBackground(Void... params) {
        // The page size is fixed at 20; deeplinkQuery is spliced in raw after an ampersand, and
        // the language parameters follow it.
        String sb = NetworkClient.getBaseUrl() +
                "get_brand_page_restaurants.json?" +
                "entity_id=" + entityId +
                "&entity_type=" + entityType +
                "&city_id=" + cityId +
                "&chain_id=" + chainId +
                "&lat=" + latitude +
                "&lon=" + longitude +
                "&start=" + start +
                "&count=" + 20 +
                "&" + deeplinkQuery +
                NetworkUtils.buildLanguageParams();

        // Passes 24*60*60, that is 86400, as the third argument; a null result goes straight
        // through to onPostExecute.
        BrandPageResponse brandPage = (BrandPageResponse) RequestWrapper.fetchAndParse(sb, "BRAND_PAGE", 24 * 60 * 60);

        if (brandPage != null && brandPage.getRestaurants() != null) {
            for(Restaurant r: brandPage.getRestaurants()) {
                setDistance(r);
            }
        }

        return brandPage;
    }

    private void setDistance(Restaurant restaurant) {
        // Distance is measured from LocationKit's entity coordinates, not from this task's
        // latitude and longitude fields, and is scaled by 1000 before formatting in miles or not
        // as the city says. A zero latitude or longitude gives an empty string, and with no city
        // in LocationKit the friendly distance is left unchanged.
        if (restaurant.getLatitude() != 0 && restaurant.getLongitude() != 0) {
            City city = LocationKit.Companion.getCity();

            double distance = AppHelper.haversineDistance(restaurant.getLatitude(),
                    restaurant.getLongitude(), LocationKit.Companion.getEntityLat(),
                    LocationKit.Companion.getEntityLng());

            if(city != null) {
                restaurant.setDistance_friendly(AppHelper.formatDistance(distance * 1000, city.useMiles()));
            }

        } else {
            restaurant.setDistance_friendly("");
        }
    }

    protected abstract void onPageStart();

    protected abstract void onPageLoaded(BrandPageResponse brandPage, int start);

    protected abstract void onPageFailed();
}
