/*
 * Exposes one method to JavaScript in a WebView for tracking a marketing event by name, with
 * Appsflyer and Firebase delivery enabled. An optional JSON object payload is flattened into
 * string values and attached as event data before the event is sent.
 */
package com.application.zomato.red;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.zomato.commons.common.AnalyticsEvent;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.analytics.AnalyticsHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackMarketingInterface {
    @JavascriptInterface
    public void trackMarketingEventWithPayLoad(String eventName, String payLoad){
        AnalyticsEvent.Builder event = AnalyticsEvent.builder().setEventName(eventName)
                .setAppsflyerEnabled(true)
                .setFirebaseEnabled(true);
        // A null or empty payload sends the event with no data.
        if(!TextUtils.isEmpty(payLoad)) {
            HashMap<String, Object> payLoadHashMap = new HashMap<>();
            try {
                JSONObject jsonObject = new JSONObject(payLoad);
                Iterator<?> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    // Android's JSONObject.getString coerces non-string values, so
                    // {"qty":2,"ok":true} becomes "2" and "true", and nested objects become their
                    // JSON text.
                    String value = jsonObject.getString(key);
                    payLoadHashMap.put(key, value);
                }
                event.setEventData(payLoadHashMap);
            } catch (JSONException e) {
                ZCrashLogger.logException(e);
            }
        }
        AnalyticsHelper.trackEvent(event.build());
    }
}
