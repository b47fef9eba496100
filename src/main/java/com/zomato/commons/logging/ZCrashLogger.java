package com.zomato.commons.logging;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.zomato.commons.concurrent.ThreadPools;

import java.net.UnknownHostException;

import io.fabric.sdk.android.Fabric;

public class ZCrashLogger {

    /**
     * To initialise crashlytics
     */
    public static void initCrashlytics(Context context, boolean crashlyticsDisabled) {

        final CrashlyticsCore core = new CrashlyticsCore.Builder().disabled(crashlyticsDisabled).build();

        final Crashlytics crashlytics = new Crashlytics.Builder().core(core).build();
        Fabric.with(context, crashlytics);
    }

    /**
     * To report exception logs to remote console
     */
    public static void logException(final Throwable throwable) {
        // Reporting runs on the logs pool, so the caller never blocks and a report may arrive
        // after later breadcrumbs or keys.
        ThreadPools.logsPool.execute(() -> reportException(throwable));
    }

    private static void reportException(Throwable throwable) {

        // Null throwables and calls made before Fabric.with has run are dropped without a report.
        if (throwable == null || !Fabric.isInitialized())
            return;

        // The stack trace is printed before the host filter, so UnknownHostException still shows
        // locally when ZLogger is enabled.
        if (ZLogger.enabled)
            throwable.printStackTrace();

        // UnknownHostException is printed at most and never sent to Crashlytics.
        if (throwable instanceof UnknownHostException)
            return;

        Crashlytics.logException(throwable);
    }

    public static void setUserId(String userId) {
        // Null and empty values are skipped, so a previously set identifier is kept rather than
        // cleared.
        if (isNotEmpty(userId))
            Crashlytics.setUserIdentifier(userId);
    }

    public static void setUserName(String name) {
        if (isNotEmpty(name))
            Crashlytics.setUserName(name);
    }

    public static void setDeviceId(String deviceId) {
        if (isNotEmpty(deviceId))
            Crashlytics.setString("deviceId", deviceId);
    }

    public static void setActivity(String activity) {
        if (isNotEmpty(activity))
            Crashlytics.setString("activity", activity);
    }

    public static void setFragment(String fragment) {
        if (isNotEmpty(fragment))
            Crashlytics.setString("fragment", fragment);
    }

    public static void setRestaurantId(int resId) {

        // Zero and negative ids are ignored. Unlike the string setters, this one also checks that
        // Fabric is initialised.
        if (!Fabric.isInitialized() || resId <= 0)
            return;

        Crashlytics.setInt("restaurantId", resId);
    }

    /**
     * No empty or initialisation check is made here, unlike the other setters.
     */
    public static void log(String log) {
        Crashlytics.log(log);
    }

    // -------------------------------------------------------------------------
    // ---------------------- Crash Logging Util methods -----------------------
    // -------------------------------------------------------------------------

    // UI types which are used for crash reporting in Bread-Crumbs
    public enum UI_TYPE {
        ACTIVITY, FRAGMENT, DEEPLINK
    }

    // UI event types to be used when leaving breadcrumb trail in code flow
    public enum UI_EVENT_TYPE {
        ATTACHED, CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED, DETACHED, LOADED, TRIGGERED, RECEIVED
    }

    /**
     * To store in the record breadcrumbs-trail flow of user's interactions.
     *
     * @param uiType      to identify if the interaction is with activity, fragment or deeplink
     * @param className   name of class on which interaction/event is performed
     * @param uiEventType type of UI interaction performed
     */
    public static void leaveBreadcrumb(final String className,
                                       final UI_TYPE uiType,
                                       final UI_EVENT_TYPE uiEventType) {

        // Recorded on the logs pool, so the order matches other work only as far as that pool
        // preserves submission order.
        ThreadPools.logsPool.execute(() -> recordBreadcrumb(uiType, uiEventType, className));

    }

    private static void recordBreadcrumb(UI_TYPE uiType, UI_EVENT_TYPE uiEventType, String className) {

        // A null className or enum formats as "null", for example "ACTIVITY | CREATED | null".
        final String log = String.format("%s | %s | %s", uiType, uiEventType, className);

        if (ZLogger.enabled)
            Log.i("BREADCRUMB", log);

        // The local log line is written even for an empty className, but only a non-empty one
        // reaches Crashlytics.
        if (isNotEmpty(className)) {
            Crashlytics.log(log);
        }
    }

    private static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean negate (boolean val) {
        return (!val);
    }
}
