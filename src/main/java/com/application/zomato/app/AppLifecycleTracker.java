/*
 * Turns activity callbacks into app-level events (cold launch, coming to the foreground, going to
 * the background and termination) and reports them to JumboTracker and to analytics, chat and
 * attribution services. startedActivityCount counts activities between start and stop, so its
 * moves to and from zero mark foreground and background. launchTracked lets the launch block run
 * once until onActivityDestroyed resets it. firstStart tells the foreground that follows a launch
 * apart from later ones. The last resumed activity is kept in a static weak reference for
 * getCurrentContext.
 */
package com.application.zomato.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.application.zomato.appblocker.AppBlockerLifecycleCallbacks;
import com.application.zomato.appblocker.AppBlockerRepository;
import com.application.zomato.startup.AppSettings;
import com.library.zomato.chat.ChatManager;
import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.ordering.utils.OrderAnalytics;
import com.library.zomato.ordering.utils.OrderAnalyticsTracker;
import com.zomato.commons.common.CleverTapHelper;
import com.zomato.commons.concurrent.ThreadPools;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.lifecycle.ActivityLifecycleTracker;
import com.zomato.library.paymentskit.utils.PaymentTokenManager;

import java.lang.ref.WeakReference;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Weak so the static field does not keep a finished activity alive.
     */
    private static WeakReference<Context> currentActivityRef;
    private boolean launchTracked;
    private int startedActivityCount;
    private boolean firstStart;

    public AppLifecycleTracker() {
        this.launchTracked = false;
        this.startedActivityCount = 0;
        this.firstStart = true;
    }

    public static Context getCurrentContext() {
        // Null before any activity resumes, after a pause clears it, or once the activity is
        // collected.
        return currentActivityRef == null ? null : currentActivityRef.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // refreshJobs runs before markAppReady, and only while the app is not yet marked ready.
        if (!ZomatoApp.getInstance().isAppReady()) {
            ZomatoApp.getInstance().refreshJobs();
            ZomatoApp.getInstance().markAppReady();
        }

        // Launch block: firstStart is set false so that the onActivityStarted that follows skips
        // trackAppLaunchLocation and only sets firstStart back to true; later returns to the
        // foreground then see true and call trackAppLaunchLocation(false).
        if (startedActivityCount == 0 && !launchTracked) {
            launchTracked = true;
            registerAppBlocker();
            ActivityLifecycleTracker.INSTANCE.onActivityCreated(activity);
            CleverTapHelper.INSTANCE.pushEvent(OrderAnalyticsTracker.createCleverTapEvent("App_Opened"));
            JumboTracker.logAppOpened("home_screen", AppPreferences.getInt("app_runs", 0));
            OrderAnalytics.trackPhoneAccessibilitySettings(activity);
            OrderAnalytics.trackAppLaunchLocation(true);
            firstStart = false;
        }
    }

    void registerAppBlocker() {
        ActivityLifecycleTracker.INSTANCE.setObserver(new AppBlockerLifecycleCallbacks(new AppBlockerRepository()));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Checked before the increment below, so this runs only when the first activity starts
        // from zero, which is the move to the foreground.
        if (0 == startedActivityCount) {
            JumboTracker.logAppForeground("home_screen");
            // Session setup runs only when JumboTracker reports not ready; the sync work is
            // scheduled with 60 * 60 = 3600.
            if (!JumboTracker.isReady()) {
                JumboTracker.scheduleSync();
                JumboTracker.logSessionStart("home_screen");
                AppHelper.incrementAppRuns();
                JumboTracker.scheduleSyncWork(60 * 60);
            }

            if (ChatManager.reactRootView != null) {
                Bundle props = ChatManager.getInstance().getAppProperties();
                props.putInt("app_state", 1);
                ChatManager.getInstance().setAppProperties(props);
            }

            if (firstStart) {
                OrderAnalytics.trackAppLaunchLocation(false);
            } else {
                firstStart = true;
            }
            AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(AppSettings.getUid()));
            AppsFlyerLib.getInstance().startTracking(ZomatoApp.getInstance());

            ThreadPools.initPool.execute(PaymentTokenManager.INSTANCE::fetchToken);
        }
        startedActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivityRef = new WeakReference<>(activity);
        // Registers the app blocker again if the tracker has no observer, so resuming does not
        // depend on the launch block having set one.
        if (ActivityLifecycleTracker.INSTANCE.getObserver() == null) {
            registerAppBlocker();
        }
        ActivityLifecycleTracker.INSTANCE.onActivityStarted(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        currentActivityRef.clear();
        ActivityLifecycleTracker.INSTANCE.onActivityResumed(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
        // The last started activity has stopped and the app is in the background, so sync is
        // cancelled and chat is given app_state 0.
        if (0 == startedActivityCount) {
            JumboTracker.logSuspendedToBackground("home_screen");
            JumboTracker.cancelSync();

            if (ChatManager.reactRootView != null) {
                Bundle props = ChatManager.getInstance().getAppProperties();
                props.putInt("app_state", 0);
                ChatManager.getInstance().setAppProperties(props);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // With no started activity left, launchTracked is reset so the next onActivityCreated
        // reports a new launch; a sync is requested at once and scheduleSyncWork is called with 0.
        if (0 == startedActivityCount) {
            launchTracked = false;
            JumboTracker.logAppTerminated("home_screen");
            JumboTracker.scheduleSyncNow();
            JumboTracker.scheduleSyncWork(0);
            ActivityLifecycleTracker.INSTANCE.onActivityPaused(activity);
        }
    }
}
