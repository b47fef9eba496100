package com.zomato.ui.android.b;

import android.content.Context;

/**
 * The UI kit's handle on the application, given once at start-up (the app's CoreKitInitializer).
 */
public final class ApplicationProvider {

    private static Context applicationContext;

    private ApplicationProvider() {
    }

    public static void initialize(Context context) {
        // Keeps the application context, not the one passed in, so an activity given here isn't
        // held.
        applicationContext = context.getApplicationContext();
    }
}
