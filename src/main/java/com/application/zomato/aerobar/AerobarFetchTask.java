/*
 * Loads aerobar data in the background and passes the outcome to subclass hooks. The constructor
 * starts the task. onPreExecute calls showLoading, and the worker thread builds a location query
 * URL and stores the parsed response in a field. onPostExecute then calls renderAeroBar with the
 * response's list and channel, or showFallback when nothing was stored.
 */
package com.application.zomato.aerobar;

import android.os.AsyncTask;

import com.application.zomato.app.RequestWrapper;
import com.application.zomato.app.ZomatoApp;
import com.library.zomato.ordering.location.LocationKit;
import com.zomato.commons.mqtt.SubscriptionRequest;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.aerobar.AeroBarApiData;
import com.zomato.ui.android.aerobar.AerobarApiResponse;

import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;

public abstract class AerobarFetchTask extends AsyncTask<Void, Void, Void> {

    /**
     * Written on the worker thread in fetchAerobar and read on the main thread in handleResult. It
     * stays null when fetchAndParse returns null, which leads to showFallback.
     */
    private AerobarApiResponse aerobarResponse;

    // The task starts itself on the thread pool as soon as it is created
    public AerobarFetchTask() {

        // executeOnExecutor runs onPreExecute at once on the calling thread, so showLoading runs
        // before any subclass constructor body. It must not depend on fields that the subclass
        // constructor sets.
        try {
            executeOnExecutor(THREAD_POOL_EXECUTOR);
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showLoading();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return fetchAerobar(params);
    }

    protected Void fetchAerobar(Void... params) {
        int entityId = LocationKit.Companion.getEntityId();
        String entityType = LocationKit.Companion.getEntityType();
        // For example, entity 5 of type city gives base +
        // "aerobar.json?entity_id=5&entity_type=city&city_id=…&lat=…&lon=…&" followed by the
        // language parameters.
        String url = NetworkClient.getBaseUrl() + "aerobar.json" +"?";
        url += "entity_id=" + entityId;
        url += "&";
        url += "entity_type=" + entityType;
        url += "&city_id=" + ZomatoApp.getInstance().currentCityId;
        url += "&lat=" + String.valueOf(ZomatoApp.getInstance().latitude);
        url += "&lon=" + String.valueOf(ZomatoApp.getInstance().longitude);
        url += "&" + NetworkUtils.buildLanguageParams();
        // The cast is unchecked, so fetchAndParse must yield an AerobarApiResponse or null for
        // this key.
        aerobarResponse = (AerobarApiResponse) RequestWrapper.fetchAndParse(url, "AEROBAR_DATA",
                86400);
        return null;
    }

    protected abstract void showLoading();

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        handleResult(aVoid);
    }

    /**
     * Runs on the main thread. aVoid is null because fetchAerobar returns null; the outcome comes
     * from the field instead.
     */
    protected void handleResult(Void aVoid) {
        if (aerobarResponse != null) {
            renderAeroBar(aerobarResponse.getAeroBarList(), aerobarResponse.getSubscriberChannel());
        } else {
            showFallback();
        }
    }

    protected abstract void renderAeroBar(ArrayList<AeroBarApiData> aeroBarList, SubscriptionRequest subscriberChannel);

    protected abstract void showFallback();

}
