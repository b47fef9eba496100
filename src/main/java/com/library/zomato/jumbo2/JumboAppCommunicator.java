package com.library.zomato.jumbo2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * What the app hands to {@link JumboTracker#setup}: its context, the identifiers that go into
 * every event header, the legacy preferences to migrate, and its logging hooks.
 */
public interface JumboAppCommunicator {

    Context getContext();

    /**
     * Preferences that older versions kept the pause time and the payload queue in, or null when
     * there is nothing to migrate.
     */
    SharedPreferences getLegacyPrefs();

    void logException(Throwable error);

    void logMessage(String tag, String message);

    /**
     * True when events are only written to the log and never queued for upload.
     */
    boolean isLoggingOnly();

    /**
     * Sync waits until this is non-empty.
     */
    String getDeviceId();

    String getUserId();

    String getVersionName();

    String getAppVersion();

    String getAppType();

    int getLocation();

    /**
     * Written into every header after the standard fields, so a matching key overwrites them.
     */
    Map<String, String> getExtraParams();
}
