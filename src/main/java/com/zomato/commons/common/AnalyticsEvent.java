/*
 * Carries one analytics event (a name, a property map and two per-destination flags) to
 * CommonsBridge.trackEvent, which hands it to the host. Instances come only from Builder:
 * builder() starts one with defaults, the setters chain, and build() copies the builder's fields
 * into the final fields.
 */
package com.zomato.commons.common;

import java.util.HashMap;

public class AnalyticsEvent {

    public final String eventName;
    public final HashMap<String, Object> eventData;
    public final boolean firebaseEnabled;
    public final boolean appsflyerEnabled;


    /**
     * The map reference is taken from the builder as is, so later edits to the map passed to
     * setEventData still show in this event.
     */
    private AnalyticsEvent(Builder builder) {
        eventName = builder.eventName;
        eventData = builder.eventData;
        firebaseEnabled = builder.firebaseEnabled;
        appsflyerEnabled = builder.appsflyerEnabled;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("\n ================= ZAnalyticEvent ========================");
        sb.append("\n eventName ").append(eventName);
        sb.append("\n firebase = ").append(firebaseEnabled);
        sb.append("\n appsflyer = ").append(appsflyerEnabled);
        sb.append("\n eventData = \n");
        // setEventData may have stored null, which prints here as an empty string.
        sb.append(eventData != null ? eventData.toString() : "");
        sb.append("\n         =========        ");
        return sb.toString();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Defaults are an empty name, an empty map and both flags false, so build() on an untouched
     * builder gives an event with no data and no destination flagged.
     */
    public static final class Builder {
        private String eventName = "";
        private HashMap<String, Object> eventData = new HashMap<>();
        private boolean firebaseEnabled = false;
        private boolean appsflyerEnabled = false;

        private Builder() {
        }

        public Builder setEventName(String val) {
            eventName = val;
            return this;
        }

        public Builder setEventData(HashMap<String, Object> val) {
            eventData = val;
            return this;
        }

        public Builder setFirebaseEnabled(boolean val) {
            firebaseEnabled = val;
            return this;
        }

        public Builder setAppsflyerEnabled(boolean val) {
            appsflyerEnabled = val;
            return this;
        }

        public AnalyticsEvent build() {
            return new AnalyticsEvent(this);
        }

    }
}
