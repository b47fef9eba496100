// Stand-in for Crashlytics (com.crashlytics.sdk.android, not served by the registry): writes what
// it is given to the Android log instead of sending crash reports.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void setUserIdentifier(String id) {
        Log.i(TAG, "user id: " + id);
    }

    public static void setUserName(String name) {
        Log.i(TAG, "user name: " + name);
    }

    public static void setString(String key, String value) {
        Log.i(TAG, key + ": " + value);
    }

    public static void setInt(String key, int value) {
        Log.i(TAG, key + ": " + value);
    }

    public static class Builder {
        /**
         * The core kit, and so its disabled flag, is ignored.
         */
        public Builder core(CrashlyticsCore core) {
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics();
        }
    }
}
