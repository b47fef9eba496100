// Stand-in for CleverTap's Android SDK (com.clevertap.android:clevertap-android-sdk), which the
// registry does not serve: keeps the last profile and the events pushed to it, sends nothing.
package com.clevertap.android.sdk;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one shared instance that records the pushed profile and event names and sends nothing.
 */
public class CleverTapAPI {
    private static CleverTapAPI instance;

    public final Map<String, Object> profile = new HashMap<>();
    public final List<String> events = new ArrayList<>();
    private Location location;

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        if (instance == null) instance = new CleverTapAPI();
        return instance;
    }

    public void enableDeviceNetworkInfoReporting(boolean enabled) {
    }

    public void setOptOut(boolean optOut) {
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void onUserLogin(Map<String, ?> profile) {
        this.profile.clear();
        this.profile.putAll(profile);
    }

    public void pushProfile(Map<String, ?> profile) {
        this.profile.putAll(profile);
    }

    public void pushFcmRegistrationId(String token, boolean register) {
    }

    public void pushEvent(String eventName, Map<String, Object> properties) {
        events.add(eventName);
    }

    /**
     * Always reports a push as not from CleverTap and ignores the extras, which CleverTap's SDK
     * inspects.
     */
    public static NotificationInfo getNotificationInfo(Bundle extras) {
        return new NotificationInfo(false);
    }

    public static void createNotification(Context context, Bundle extras) {
    }

    public static class NotificationInfo {
        public final boolean fromCleverTap;

        NotificationInfo(boolean fromCleverTap) {
            this.fromCleverTap = fromCleverTap;
        }
    }
}
