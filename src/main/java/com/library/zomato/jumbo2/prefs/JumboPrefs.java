/*
 * Typed accessors over the private preferences file "jumbo_prefs", reached through a lazily
 * created instance that borrows the tracker's context. The provided config reads the base URL and
 * gzip flag from this same file on each call, with gzip on by default. ApiClient reads them once
 * when its single instance is built, so later changes to these keys are not seen by it.
 */
package com.library.zomato.jumbo2.prefs;

import android.content.Context;

import com.library.zomato.jumbo2.JumboTracker;

public class JumboPrefs extends PrefsStore {

    private static JumboPrefs instance;

    public static JumboPrefs getInstance() {
        if (instance == null) {
            instance = new JumboPrefs();
        }
        return instance;
    }

    @Override
    protected Context getContext() {
        return JumboTracker.getContext();
    }

    public static ConfigProvider getConfigProvider() {
        return new ConfigProvider() {
            @Override
            public JumboConfig createConfig() {
                return new JumboConfig() {
                    @Override
                    public String getBaseUrl() {
                        return getInstance().getString("jumbo_url", "https://events-api.example/");
                    }

                    @Override
                    public boolean isGzipEnabled() {
                        return getInstance().getBoolean("should_use_gzip", true);
                    }
                };
            }
        };
    }

    /**
     * A missing count reads as 0, so the first event gets sequence number 1 after JumboHelper adds
     * one.
     */
    public static long getEventCount() {
        return getInstance().getLong("event_count", 0);
    }

    public static void setEventCount(long eventCount) {
        getInstance().putLong("event_count", eventCount);
    }

    public static String getSessionId() {
        // Empty when no session id has been stored yet.
        return getInstance().getString("session_id", "");
    }

    public static void setSessionId(String sessionId) {
        getInstance().putString("session_id", sessionId);
    }

    public static long getLastPauseTime(long defaultValue) {
        return getInstance().getLong("PREFS_LAST_PAUSE_TIME", defaultValue);
    }

    public static void setLastPauseTime(long pauseTime) {
        getInstance().putLong("PREFS_LAST_PAUSE_TIME", pauseTime);
    }

    @Override
    protected String getPrefsName() {
        return "jumbo_prefs";
    }
}
