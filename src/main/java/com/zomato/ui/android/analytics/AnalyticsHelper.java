/*
 * Builds flat key-value maps that describe a restaurant and the device for analytics, and sends
 * screen-view events. The restaurant builders stack: the name map grows into the basic map, then
 * the details map, then the full restaurant map, each adding its own keys with putAll. trackEvent
 * merges the device map into every non-null event before handing it to CommonsBridge.
 * trackScreenWithPlan reports one screen both through trackEvent and to JumboTracker, and toBundle
 * turns any of these maps into a Bundle.
 */
package com.zomato.ui.android.analytics;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.zomato.commons.common.AnalyticsEvent;
import com.zomato.commons.common.CommonsBridge;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Any utils method that needs to be shared across the library should be part of this
 * class
 */
public class AnalyticsHelper {
    /**
     * A null event is dropped, so callers may pass one without checking.
     */
    public static void trackEvent(AnalyticsEvent event) {
        if (event == null) {
            return;
        }

        // Device keys go in last, so they replace any event key of the same name.
        event.eventData.putAll(buildDeviceMap());
        CommonsBridge.getInstance().trackEvent(event);
    }

    /**
     * Full restaurant map: everything from the details map plus ChainID.
     */
    public static HashMap<String, Object> buildRestaurantMap(RestaurantCompact res) {
        HashMap<String, Object> map = buildRestaurantDetailsMap(res);
        map.putAll(buildChainMap(res));
        return map;
    }

    /**
     * Adds cuisines, the formatted cost for two and the locality on top of the basic map.
     */
    public static HashMap<String, Object> buildRestaurantDetailsMap(RestaurantCompact res) {
        HashMap<String, Object> map = buildRestaurantBasicMap(res);
        map.putAll(buildCuisineMap(res));
        map.put("RestaurantCFT", formatCurrency(res.getCurrency(), res.getCft(), res.isCurrencySuffix()));
        map.put("RestaurantSubzone", res.getLocality());
        return map;
    }

    public static HashMap<String, Object> buildRestaurantBasicMap(RestaurantCompact res) {
        HashMap<String, Object> map = buildRestaurantNameMap(res);
        // City and rating are only added when present: a city id of zero or less, or a missing or
        // empty aggregate rating, leaves its key out.
        if (res.getCityId() > 0) {
            map.put("CityID", res.getCityId());
        }
        if (res.getUserRating() != null && !TextUtils.isEmpty(res.getUserRating().getAggregateRating()))
            map.put("RestaurantRating", res.getUserRating().getAggregateRating());
        return map;
    }

    public static HashMap<String, Object> buildRestaurantNameMap(RestaurantCompact res) {
        HashMap<String, Object> map = new HashMap<>();

        map.put("RestaurantName", res.getName());
        map.put("RestaurantID", res.getId());
        map.put("City", res.getCity());

        // As with CityID, a country id of zero or less leaves the key out.
        if (res.getCountryID() > 0) {
            map.put("CountryID", res.getCountryID());
        }

        return map;
    }

    /**
     * Its Utils method for Providing ChainID to Analytics
     * @return mChain
     */
    public static HashMap<String, Object> buildChainMap(RestaurantCompact res) {
        HashMap<String, Object> mChain = new HashMap<>();

        mChain.put("ChainID", res.getChainID());

        return mChain;
    }

    public static HashMap<String, Object> buildCuisineMap(RestaurantCompact res) {
        HashMap<String, Object> map = new HashMap<>();

        // Splits the comma list and keeps at most the first three pieces, in order; with "A,B,C,D"
        // the map gets A, B and C, and D is dropped.
        if (!TextUtils.isEmpty(res.getCuisines())) {
            String[] cuisines = res.getCuisines().split(",");
            if (cuisines.length > 0) {
                map.put("PrimaryCuisine", cuisines[0]);
            }
            if (cuisines.length > 1) {
                map.put("SecondaryCuisine", cuisines[1]);
            }
            if (cuisines.length > 2) {
                map.put("TertiaryCuisine", cuisines[2]);
            }
        }

        return map;
    }

    /**
     * Collects device and time fields that trackEvent adds to every event.
     */
    public static HashMap<String, Object> buildDeviceMap() {
        HashMap<String, Object> map = new HashMap<>();

        String deviceModel = "";
        // Each part is URL-encoded on its own and the parts are joined with spaces. If encoding
        // fails, DeviceModel stays an empty string.
        try {
            deviceModel = URLEncoder.encode(Build.MANUFACTURER, StandardCharsets.UTF_8.name()) + " " + URLEncoder.encode(android.os.Build.BRAND, StandardCharsets.UTF_8.name()) + " " + URLEncoder.encode(android.os.Build.MODEL, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String platformString = ResourceUtils.getBoolean3(R.bool.isTablet) ? "Tablet" : "Mobile";

        map.put("DeviceModel", deviceModel);
        map.put("Platform", platformString);
        map.put("Medium", "App");
        map.put("", "Android");
        map.put("OSVersion", android.os.Build.VERSION.RELEASE);
        map.put("Application", CommonsBridge.getInstance().getCityName());

        // "EEEE" gives the full weekday name in the default locale, such as "Monday".
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        String day = sdf.format(Calendar.getInstance().getTime());

        map.put("", day);

        return map;
    }

    /**
     * Returns the cost joined to the currency symbol, with the symbol before or after the number.
     */
    public static String formatCurrency(String currency, Double cost, boolean isCurrencyAfter) {
        String roundOffString;
        try {
            roundOffString = String.format(Locale.getDefault(), "", cost);
        } catch (Exception e) {
            // The fallback rounds to two decimals: 3.14159 becomes 314.159, rounds to 314, and
            // gives "3.14".
            roundOffString = (Math.round(100.0 * cost) / 100.0) + "";
        }
        // A null or blank symbol becomes an empty string, so only the number is returned.
        if (currency == null || currency.trim().length() < 1)
            currency = "";

        if (isCurrencyAfter)
            return roundOffString + currency;
        else
            return currency + roundOffString;
    }

    /**
     * This method is used to parse HashMap into a Bundle
     *
     * @param map Map instance on parsing
     * @return the parsed Bundle object
     */
    public static Bundle toBundle(HashMap<String, Object> map) {
        Bundle bundle = new Bundle();

        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // Integer, Double, Float, Boolean and Long keep their type in the Bundle. Any other
            // value, null included, is stored with String.valueOf, so null becomes "null".
            if (entry.getValue() instanceof Integer) {
                bundle.putInt(entry.getKey(), (Integer) entry.getValue());
            } else if (entry.getValue() instanceof Double) {
                bundle.putDouble(entry.getKey(), (Double) entry.getValue());
            } else if (entry.getValue() instanceof Float) {
                bundle.putFloat(entry.getKey(), (Float) entry.getValue());
            } else if (entry.getValue() instanceof Boolean) {
                bundle.putBoolean(entry.getKey(), (Boolean) entry.getValue());
            } else if (entry.getValue() instanceof Long) {
                bundle.putLong(entry.getKey(), (Long) entry.getValue());
            } else {
                bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }

        return bundle;
    }

    /**
     * This method is used to track screens
     *
     * @param screen Screen that needs to be tracked
     */
    public static void trackScreen(String screen) {
        trackScreenWithPlan(screen, "");
    }
    /**
     * Sends one screen view to two trackers. The AnalyticsEvent carries CityID and, if given,
     * plan_id, and trackEvent also adds the device fields. The JumboTracker event gets the city id
     * as a string and the plan id as passed, even when it is empty.
     */
    public static void trackScreenWithPlan(String screen, String planID) {
        HashMap<String, Object> map = new HashMap<>(2);
        int cityId = AppPreferences.getCityId();
        map.put("CityID", cityId);

        // trackScreen passes an empty plan id, so its events never get a plan_id key.
        if (!TextUtils.isEmpty(planID)) {
            map.put("plan_id", planID);
        }

        trackEvent(
                AnalyticsEvent.builder()
                        .setEventName(screen)
                        .setEventData(map)
                        .setAppsflyerEnabled(true)
                        .setFirebaseEnabled(true)
                        .build()
        );

        // Jumbo Tracker
        JumboTracker.logEventDefault(
                EventRequest.builder()
                        .setEventName(screen)
                        .setCityId(cityId + "")
                        .setPlanId(planID)
                        .build()
        );
    }
}
