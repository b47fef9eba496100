/*
 * Opens a URL from an Activity. It prefers a Custom Tab with a white toolbar and slide-from-bottom
 * animations, and falls back to a plain ACTION_VIEW intent when no activity can handle the tab.
 * Failures are logged through ZCrashLogger and never thrown to the caller.
 */
package com.zomato.ui.android.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.R;
public class UrlOpener {

    public static void openCustomTab(String url, Activity activity, CustomTabsIntent.Builder customTabsIntentBuilder) {
        try {
            // A null builder is replaced by a new one. A builder that is passed in is changed by
            // the settings below.
            if (customTabsIntentBuilder == null)
                customTabsIntentBuilder = new CustomTabsIntent.Builder();
            customTabsIntentBuilder.setToolbarColor(ResourceUtils.getColor(R.color.color_white));
            customTabsIntentBuilder.setStartAnimations(activity, R.anim.slide_in_bottom_fast, R.anim.no_anim);
            customTabsIntentBuilder.setExitAnimations(activity, R.anim.no_anim, R.anim.slide_out_bottom_fast);
            CustomTabsIntent customTabsIntent = customTabsIntentBuilder.build();
            customTabsIntent.launchUrl(activity, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            fallbackOpen(url, activity);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
    }

    private static void fallbackOpen(String url, Activity activity) {
        openUrlInBrowser(url, activity);
    }

    public static void openUrlInBrowser(String url, Activity activity) {
        try {
            // If no app can open the URI, the exception is logged and the method returns normally.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ZCrashLogger.logException(e);
        }
    }


}
