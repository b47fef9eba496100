/*
 * Supplies app-wide settings and hooks to the Jumbo tracking library through the
 * JumboAppCommunicator interface, from one eagerly built singleton. Most values are read from
 * AppPreferences or ApiConfig on each call, so they reflect what is stored at that moment. Logging
 * calls are passed on to the app's crash and info loggers.
 */
package com.application.zomato.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.application.zomato.network.ApiConfig;
import com.library.zomato.jumbo2.JumboAppCommunicator;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.logging.ZLogger;

import java.util.HashMap;

public class AppConfigProvider implements JumboAppCommunicator {
    /**
     * Created at class load, so getInstance never returns null and needs no locking.
     */
    private static AppConfigProvider instance = new AppConfigProvider();

    private AppConfigProvider() {

    }

    public static AppConfigProvider getInstance() {
        return instance;
    }

    @Override
    public Context getContext() {
        return ZomatoApp.getInstance().getApplicationContext();
    }

    public String getApiVersion() {
        return String.valueOf(ApiConfig.apiVersion);
    }

    public String getAppId() {
        return AppPreferences.getString("app_id", "");
    }

    @Override
    public String getUserId() {
        // The user id is stored as an int; when absent it defaults to 0 and this returns "0".
        return String.valueOf(AppPreferences.getInt("uid", 0));
    }

    @Override
    public String getVersionName() {
        return AppPreferences.getString("version_string", "");
    }

    @Override
    public int getLocation() {
        return AppPreferences.getInt("city_id", 0);
    }

    @Override
    public HashMap<String, String> getExtraParams() {
        // A new empty map on every call, so a caller can add to it without affecting other
        // callers.
        return new HashMap<>();
    }

    @Override
    public SharedPreferences getLegacyPrefs() {
        return AppPreferences.getPreferences();
    }

    @Override
    public void logException(Throwable e) {
        ZCrashLogger.logException(e);
    }

    @Override
    public void logMessage(String tag, String msg) {
        ZLogger.logInfo(tag, msg);
    }

    public boolean isLogEnabled() {
        return ZLogger.enabled;
    }

    public String getMode() {
        return "normal";
    }

    /** Events are queued for upload in the normal mode. */
    @Override
    public boolean isLoggingOnly() {
        // Since getMode always returns "normal", this always returns false.
        return !"normal".equals(getMode());
    }

    @Override
    public String getDeviceId() {
        return NetworkClient.getDeviceId();
    }

    @Override
    public String getAppVersion() {
        return String.valueOf(ApiConfig.APP_VERSION);
    }

    @Override
    public String getAppType() {
        return "consumer";
    }
}
