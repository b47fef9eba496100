/*
 * Holds the settings a host app supplies to the SDK and checks them before use. isValid tests the
 * fields in a fixed order and stops at the first missing one. It logs an
 * OrderSDKInitializerException under logTag and returns false. It returns true only when every
 * check passes.
 */
package com.library.zomato.ordering.common;

import android.content.Context;
import android.util.Log;

public class OrderSdkConfig {
    Context context;
    int appIconRes;
    String wlaId;
    String appId;
    String logTag = "OrderSDK";
    int notificationIconRes;
    String sessionId;
    boolean wlaEnabled;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getAppIconRes() {
        return appIconRes;
    }

    public void setAppIconRes(int appIconRes) {
        this.appIconRes = appIconRes;
    }

    public int getNotificationIconRes() {
        return notificationIconRes;
    }

    public void setNotificationIconRes(int notificationIconRes) {
        this.notificationIconRes = notificationIconRes;
    }

    public String getWlaId() {
        return wlaId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * The order decides which error gets logged: with both context and appId unset, only "Context
     * Missing." is reported.
     */
    public boolean isValid(){
        if(context == null) {
            Log.e(logTag, "Aborting...", new OrderSDKInitializerException("Context Missing."));
            return false;
        }

        if(appId == null) {
            Log.e(logTag, "Aborting...", new OrderSDKInitializerException("App ID Missing."));
            return false;
        }

        // wlaId is required only when wlaEnabled is true; otherwise a null wlaId passes.
        if(wlaEnabled) {
            if (wlaId == null) {
                Log.e(logTag, "Aborting...", new OrderSDKInitializerException("WLA ID Missing."));
                return false;
            }
        }

        // A resource id of 0, the int default for a field that was never set, counts as missing.
        if(appIconRes == 0) {
            Log.e(logTag, "Aborting...", new OrderSDKInitializerException("App Icon Drawable Missing."));
            return false;
        }

        if(notificationIconRes == 0) {
            Log.e(logTag, "Aborting...", new OrderSDKInitializerException("Notification Small Icon Drawable Missing."));
            return false;
        }

        return true;
    }
}
