/*
 * Process-wide singleton through which commons code reaches the hosting app. attach stores a
 * Context that must also implement CommonsHost, and most other methods forward to that host.
 * Before attach, or after reset, the guarded calls return false or an empty string, or do nothing.
 * logScreen, getItems and getSessionToken read host without a check, so they require attach to
 * have run.
 */
package com.zomato.commons.common;

import android.app.Activity;
import android.content.Context;

import com.zomato.commons.toggle.Toggleable;

import java.util.List;

public class CommonsBridge {
    static CommonsBridge instance;
    private Context context;
    private CommonsHost host;

    public static CommonsBridge getInstance() {
        if (instance == null) {
            instance = new CommonsBridge();
        }
        return instance;
    }

    private CommonsBridge() {

    }

    /**
     * Drops the singleton, so the next getInstance builds a new bridge with no context or host
     * until attach is called again.
     */
    public static void reset() {
        instance = null;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The cast throws ClassCastException when the context does not implement CommonsHost, and
     * since it comes first, CleverTapHelper is initialised only for a host context.
     */
    public boolean attach(Context context) {
        this.context = context;
        this.host = (CommonsHost) context;

        CleverTapHelper.INSTANCE.init(getContext());
        return true;
    }

    public void trackScreen(Activity activity) {
        if (host != null)
            host.trackScreen(activity);
    }

    /**
     * The result tells whether a host received the event.
     */
    public boolean trackEvent(AnalyticsEvent trackEvent) {
        if (host == null) {
            return false;
        }

        host.trackEvent2(trackEvent);
        return true;
    }

    public String getCityName() {
        if (host == null) {
            return "";
        }

        return host.getCityName();
    }

    public void logEvent(Context context, String key, String clickEvent, String catalogueId, String recommendation) {
        if (host != null) {
            host.logEvent(context, key, clickEvent, catalogueId, recommendation);
        }
    }

    public void openActivity(Activity activity, boolean opennow, String entity_id) {
        if (host != null && activity != null) {
            host.openActivity(activity, opennow, entity_id);
        }
    }

    public void logScreen(String event) {
        host.logScreen(event);
    }

    public  List<Toggleable> getItems() {
       return host.getItems();
    }

    public String getSessionToken() {
        return host.getSessionToken();
    }

    public void setUserProperty(String userName, String userId) {
        if (host != null) {
            host.setUserProperty(userName, userId);
        }
    }

}
