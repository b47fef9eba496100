package com.application.zomato.tracking2;

import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.zomato.zdatakit.restaurantModals.KeyValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's own analytics events, sent through Jumbo.
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    /**
     * An event with only its name.
     */
    public static void trackEvent(String eventName) {
        JumboTracker.logEventDefault(EventRequest.builder().setEventName(eventName).build());
    }

    /**
     * An event with its name and up to three details: category, action and label, in that order.
     */
    public static void track(String eventName, String category, String action, String label) {
        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName(eventName)
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    /**
     * The phone verification events: the source of the flow, the number entered and the error
     * shown, if any.
     */
    public static void trackEventWithDetails(String eventName, String source, String phoneNumber, String errorMessage) {
        track(eventName, source, phoneNumber, errorMessage);
    }

    /**
     * An ad's impression, with the key-value pairs that the server sent for it; nothing for an
     * item without ad data.
     */
    public static void trackJadImpression(List<KeyValue> adsMetaData) {
        trackJad(adsMetaData, "impression");
    }

    /**
     * A tap on an ad.
     */
    public static void trackJadClick(List<KeyValue> adsMetaData) {
        trackJad(adsMetaData, "click");
    }

    /**
     * The ads that a list response carried, as they are served.
     */
    public static void trackJadServe(List<KeyValue> adsMetaData) {
        trackJad(adsMetaData, "serve");
    }

    private static void trackJad(List<KeyValue> adsMetaData, String action) {
        if (adsMetaData == null || adsMetaData.isEmpty()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        for (KeyValue keyValue : adsMetaData) {
            if (keyValue != null) {
                map.put(keyValue.getKey(), keyValue.getValue());
            }
        }
        map.put("action", action);
        JumboTracker.logStringMapWithExtra("jadtracking", map, "", "");
    }
}
