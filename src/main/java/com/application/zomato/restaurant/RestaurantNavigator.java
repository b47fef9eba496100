/*
 * Opens a restaurant's location, either as a full map screen or as a bottom-sheet map fragment.
 * Each path also starts a background request that reports the directions view to the server with
 * the restaurant id, user id and the app's stored coordinates. The restaurant is set once in a
 * constructor and shared by both the launch paths and the tracking task.
 */
package com.application.zomato.restaurant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.application.zomato.app.AppHelper;
import com.application.zomato.app.RequestWrapper;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.restaurant.map.MapFragment;
import com.application.zomato.startup.AppSettings;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.concurrent.RejectedExecutionException;

public class RestaurantNavigator {
    private Context context;
    private RestaurantCompact restaurant;
    private ZomatoApp app;

    /**
     * Behaves the same as the Context constructor; the activity is kept as the context used to
     * start screens.
     */
    public RestaurantNavigator(Activity activity,
                               RestaurantCompact res) {
        context = activity;
        restaurant = res;
        app = ZomatoApp.getInstance();
    }

    public RestaurantNavigator(Context context, RestaurantCompact res) {
        this.context = context;
        this.restaurant = res;
        app = ZomatoApp.getInstance();
    }

    /**
     * Tracking fires only after startActivity returns; if the launch throws, the error is logged
     * and no tracking request is sent.
     */
    public void launchMapActivity() {
        try {
            Intent i = new Intent(context, MapsActivity.class);
            if (restaurant != null)
                i.putExtra("restaurant", restaurant);
            context.startActivity(i);
            trackDirections();
        } catch (NoClassDefFoundError ncdf) {
            ZCrashLogger.logException(ncdf);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
    }

    /**
     * Only builds the fragment, with is_bottomsheet set to true; the caller must show it, and
     * tracking is sent on creation even if it is never shown.
     */
    public MapFragment createMapFragment(String resStatus,
                                         String resTiming,
                                         String resOutletType,
                                         String resTimingColor,
                                         String resDeeplink) {
        Bundle args = new Bundle();

        args.putSerializable("restaurant", restaurant);
        args.putString("res_status", resStatus);
        args.putString("res_timing", resTiming);
        args.putString("res_outlet", resOutletType);
        args.putString("key_timing_color", resTimingColor);
        args.putString("res_deeplink", resDeeplink);
        args.putBoolean("is_bottomsheet", true);
        trackDirections();

        return MapFragment.newInstance(args);
    }

    /**
     * A full thread pool rejects the task; that is logged and the tracking request is skipped.
     */
    private void trackDirections() {
        try {
            new TrackDirectionsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (RejectedExecutionException ree) {
            ZCrashLogger.logException(ree);
        }
    }

    private class TrackDirectionsTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            return sendTrackRequest(params);
        }


        protected Void sendTrackRequest(String... params) {
            try {
                // A null restaurant throws here and is only logged. The user id defaults to 0 when
                // none is stored.
                String url = NetworkClient.getBaseUrl() + "trackresdirections.json?res_id="
                        + restaurant.getId() + "&user_id=" + AppSettings.getInt("uid", 0) +
                        "&lat=" + app.latitude + "&lon=" +
                        app.longitude + NetworkUtils.buildLanguageParams()
                        + "&app_version=" + NetworkClient.getAppVersion();

                AppHelper.logString("url", url);
                RequestWrapper.fetchUrl(url);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            return null;
        }

    }
}
