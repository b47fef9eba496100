/*
 * Builds an analytics event whose fields Gson serialises under short names: ename, var1 to var6
 * and url. The Builder holds the fixed fields plus a map of extra parameters, such as city, plan
 * and var7 to var19. build() folds that map, together with any source, into a JSON string stored
 * as source, which is sent as var6. create() is a shortcut for events that need only a name and
 * category. send() builds the event and passes it to JumboTracker.logEventDefault.
 */
package com.library.zomato.jumbo2.event;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.jumbo2.JumboTracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EventRequest {

    @Expose
    @SerializedName("ename")
    public final String eventName;

    @Expose
    @SerializedName("var1")
    public final String category;

    @Expose
    @SerializedName("var2")
    public final String action;

    @Expose
    @SerializedName("var3")
    public final String label;

    @Expose
    @SerializedName("var4")
    public final String value;

    @Expose
    @SerializedName("var5")
    public final String extra;

    @Expose
    @SerializedName("var6")
    public final String source;

    @Expose
    @SerializedName("url")
    public final String url;

    /**
     * Takes the builder's values as they stand after build() has rewritten source.
     */
    private EventRequest(Builder builder) {
        eventName = builder.eventName;
        category = builder.category;
        action = builder.action;
        label = builder.label;
        value = builder.value;
        extra = builder.extra;
        source = builder.source;
        url = builder.url;
    }

    /**
     * Every field except name and category stays an empty string, and no extra params are added.
     */
    public static EventRequest create(String eventName, String category) {
        return new Builder()
            .setEventName(eventName)
            .setCategory(category)
            .build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        /**
         * A non-empty params map makes build() replace source with the map's JSON. An empty map
         * leaves source as it is.
         */
        private Map<String,String> params;
        private String eventName;
        private String category;
        private String action;
        private String label;
        private String value;
        private String extra;
        private String source;
        private String url;

        private Builder() {
            params = new HashMap<>();
            eventName = "";
            category = "";
            action = "";
            label = "";
            value = "";
            extra = "";
            source = "";
            url = "";
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** City and plan go with the extra params, as JSON in var6. */
        public Builder setCityId(String cityId) {
            // TextUtils.isEmpty is true for both null and "", so such ids add nothing. A repeat
            // call with the same key overwrites the earlier value.
            if (!TextUtils.isEmpty(cityId)) params.put("city_id", cityId);
            return this;
        }

        public Builder setPlanId(String planId) {
            if (!TextUtils.isEmpty(planId)) params.put("plan_id", planId);
            return this;
        }

        /**
         * Bounds are exclusive, so only indexes 7 to 19 are kept. For example, putParam(7, "x")
         * stores var7 = "x", while index 6 or 20 is ignored. An empty or null param is ignored.
         */
        public Builder putParam(int index, String param) {
            if (index > 6 && index < 20 && !TextUtils.isEmpty(param)) {
                params.put("var" + index, param);
            }
            return this;
        }

        public void send() {
            // Builds a new EventRequest on each call and logs it through JumboTracker.
            JumboTracker.logEventDefault(build());
        }

        public EventRequest build() {
            // Extra params, together with any source, are sent as JSON in var6
            if (!params.isEmpty()) {
                // Example: source "home" with params {city_id: "4"} puts var6 = "home" in the map.
                // source then becomes a JSON string holding both city_id and var6.
                if (!TextUtils.isEmpty(source)) {
                   params.put("var6",source);
                }
                // The keys come from a HashMap, so their order in the JSON string is not fixed.
                source = new JSONObject(params).toString();
            }
            return new EventRequest(this);
        }
    }
}
