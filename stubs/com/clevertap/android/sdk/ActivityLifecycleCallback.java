// Stand-in for CleverTap's lifecycle hook (com.clevertap.android:clevertap-android-sdk, not served
// by the registry): there is no SDK session to track, so registering does nothing.
package com.clevertap.android.sdk;

import android.app.Application;

public class ActivityLifecycleCallback {
    public static void register(Application application) {
    }
}
