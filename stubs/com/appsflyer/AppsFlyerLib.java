// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk, attribution tracking; not served by a registry): only the members the app calls, doing nothing.
package com.appsflyer;

import android.content.Context;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setCustomerUserId(String id) {
    }

    public void startTracking(Context context) {
    }

    public void updateServerUninstallToken(Context context, String token) {
    }
}
