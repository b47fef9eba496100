/*
 * Finds travel distance and time between two coordinates for driving and for walking, using the
 * Distance Matrix web service. computeDistances runs in the background, makes one request per
 * mode, and adds one DistanceObject to a shared DistanceResponse for each mode that parses.
 * onPrepare runs before the work on the UI thread, and onDistanceReady receives the filled
 * response after it. The response may end up with zero, one or two entries.
 */
package com.application.zomato.restaurant;

import android.os.AsyncTask;

import com.application.zomato.app.RequestWrapper;
import com.application.zomato.data.DistanceObject;
import com.application.zomato.data.DistanceResponse;
import com.application.zomato.data.googleDistance.GoogleDistanceMatrix;
import com.google.android.gms.maps.model.LatLng;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.commons.logging.ZCrashLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

public abstract class RestaurantDistanceTask extends AsyncTask<Void, Void, DistanceResponse> {
    /**
     * Created once in the constructor and filled during the background run, so one instance serves
     * a single execution.
     */
    private DistanceResponse response;
    private LatLng origin;
    private LatLng destination;
    /**
     * Must not be null: it is unboxed when the units parameter is built.
     */
    private Boolean metric;

    public RestaurantDistanceTask(LatLng origin, LatLng destination, Boolean metric) {
        this.origin = origin;
        this.destination = destination;
        this.response = new DistanceResponse();
        this.metric = metric;
    }

    protected DistanceResponse computeDistances(Void... params) {
        final List<String> modes = new ArrayList<String>() {
            {
                add("driving");
                add("walking");
            }
        };
        // The requests run one after another, driving first; a failure in one mode does not stop
        // the other.
        for (int modeIndex = 0; modeIndex < modes.size(); modeIndex++) {
            String language = getLanguageCode();
            // Coordinates are inserted as plain decimal strings, and the language and units are
            // fixed for both modes.
            GoogleDistanceMatrix data = (GoogleDistanceMatrix) RequestWrapper.fetchAndParse(
                    "https://maps.googleapis.com/maps/api/distancematrix/json?origins="
                            + origin.latitude + "," + origin.longitude +
                            "&destinations=" + destination.latitude + "," + destination.longitude +
                            "&language=" + language +
                            "&units=" + (metric ? "metric" : "imperial") +
                            "&mode=" + modes.get(modeIndex),
                    "GOOGLE_RESTAURANT_DISTANCE", -1);

            if (data != null) {
                // A null response or one with no rows skips this mode, so no entry is added for
                // it.
                if (ListUtils.isEmpty(data.getRows()))
                    continue;

                try {
                    // All four values read the last element of the last row; with one origin and
                    // one destination, that is the only element.
                    String distanceText = data.getRows().get(data.getRows().size() - 1)
                            .getElements().get(data.getRows().get(data.getRows().size() - 1)
                                    .getElements().size() - 1).getDistance().getText();

                    Integer distanceValue = data.getRows().get(data.getRows().size() - 1)
                            .getElements().get(data.getRows().get(data.getRows().size() - 1)
                                    .getElements().size() - 1).getDistance().getValue();

                    String durationText = data.getRows().get(data.getRows().size() - 1)
                            .getElements().get(data.getRows().get(data.getRows().size() - 1)
                                    .getElements().size() - 1).getDuration().getText();

                    Integer durationValue = data.getRows().get(data.getRows().size() - 1)
                            .getElements().get(data.getRows().get(data.getRows().size() - 1)
                                    .getElements().size() - 1).getDuration().getValue();

                    // Any mode other than driving is recorded as walking, which covers the two
                    // modes listed.
                    DistanceObject distanceObject =
                            new DistanceObject(modes.get(modeIndex).equals("driving") ?
                                    DistanceObject.TravelMode.DRIVING
                                    : DistanceObject.TravelMode.WALKING,
                                    distanceText, durationText, distanceValue, durationValue);

                    response.addDistanceObject(distanceObject);
                } catch (Exception e) {
                    ZCrashLogger.logException(e);
                }

            }
        }
        return response;
    }

    /**
     * Converts the default locale's three-letter ISO 639-2 code to a two-letter code for eight
     * languages. Any other code, a blank code, or a missing resource falls back to en.
     */
    private String getLanguageCode() {
        try {
            String langCode = "en";
            if (Locale.getDefault() == null || Locale.getDefault().getISO3Language() == null)
                return langCode;

            String iso3Language = Locale.getDefault().getISO3Language();
            if (Strings.isBlank(iso3Language))
                return "en";

            // Example: a Spanish locale reports spa and yields es; German reports deu, matches no
            // branch and stays en.
            if ("ces".equalsIgnoreCase(iso3Language))
                langCode = "cs";
            else if ("spa".equalsIgnoreCase(iso3Language))
                langCode = "es";
            else if ("ind".equalsIgnoreCase(iso3Language))
                langCode = "id";
            else if ("ita".equalsIgnoreCase(iso3Language))
                langCode = "it";
            else if ("pol".equalsIgnoreCase(iso3Language))
                langCode = "pl";
            else if ("por".equalsIgnoreCase(iso3Language))
                langCode = "pt";
            else if ("slk".equalsIgnoreCase(iso3Language))
                langCode = "sk";
            else if ("tur".equalsIgnoreCase(iso3Language))
                langCode = "tr";

            return langCode;

        } catch (MissingResourceException e) {
            ZCrashLogger.logException(e);
        }
        return "en";
    }

    /**
     * Runs on the shared thread pool, so several tasks may work in parallel instead of queuing
     * behind other serial tasks.
     */
    public void execute() {
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onPrepare();
    }

    @Override
    protected DistanceResponse doInBackground(Void... params) {
        return computeDistances(params);
    }

    /**
     * Called from onPostExecute on the UI thread; subclasses that override it and skip the super
     * call lose the onDistanceReady callback.
     */
    protected void deliverResult(DistanceResponse response) {
        super.onPostExecute(response);
        onDistanceReady(response);
    }

    @Override
    protected void onPostExecute(DistanceResponse response) {
        deliverResult(response);
    }

    protected abstract void onPrepare();

    protected abstract void onDistanceReady(DistanceResponse response);
}
