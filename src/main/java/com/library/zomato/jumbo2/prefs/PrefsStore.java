/*
 * Base class that resolves a named private SharedPreferences file from the context and file name a
 * subclass supplies, looking the file up again on every read and write. Writes go through apply,
 * so the value is visible to reads at once while the disk write finishes in the background.
 */
package com.library.zomato.jumbo2.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefsStore {

    protected abstract Context getContext();

    protected abstract String getPrefsName();

    private SharedPreferences getPrefs() {
        return getContext().getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    protected void putString(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    protected void putLong(String key, long value) {
        getEditor().putLong(key, value).apply();
    }

    protected String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    protected long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    protected boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }
}
