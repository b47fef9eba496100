/*
 * Callbacks the app supplies to the commons layer: location, city name, device id, analytics and
 * screen logging, deep links and activity navigation, user identity, toggle items and the session
 * token. CommonsBridge.attach casts its Context to this type, so that Context must implement it.
 */
package com.zomato.commons.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.zomato.commons.toggle.Toggleable;

import java.util.List;

public interface CommonsHost {
    double getUserLatitude();

    double getUserLongitude();

    double getLatitude2();

    double getLongitude2();

    String getCityName();

    void logScreen(String key);

    void trackEvent2(AnalyticsEvent analyticsEvent);

    String getDeviceId2();

    void openDeepLink(Context context, Bundle bundle, String url);

    void logEvent(Context context, String key, String type, String eventId, String message);

    void openActivity(Activity activity, boolean opennow, String key);

    void trackScreen(Activity activityClass);

    void setUserId(String key);

    void setUserProperty(String key, String userId);

    List<Toggleable> getItems();

    String getSessionToken();


}
