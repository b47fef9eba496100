/*
 * Static wrapper over one private SharedPreferences file. init must run first, because the
 * getters, contains, containsKey, remove, remove2 and setStringSet use prefs directly, while the
 * other setters skip the write when init has not run. Writes go through apply, which updates the
 * in-memory values at once and saves to disk in the background. The setters are synchronized on
 * the class.
 */
package com.zomato.commons.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class AppPreferences {

  private static SharedPreferences prefs;

  /**
   * Null until init has run.
   */
  public static SharedPreferences getPreferences() {
    return prefs;
  }

  public static void init(Context context) {

    prefs = context.getSharedPreferences("application_settings", Context.MODE_PRIVATE);

  }

  public static String getString(String key, final String defaultString) {
    return prefs.getString(key, defaultString);
  }

  public static boolean getBoolean(String key, final boolean defaultValue) {
    return prefs.getBoolean(key, defaultValue);
  }

  public static long getLong(String key, final long defaultValue) {
    return prefs.getLong(key, defaultValue);
  }

  public static float getFloat(String key, final float defaultValue) {
    return prefs.getFloat(key, defaultValue);
  }

  public static Set<String> getStringSet(String key, final Set<String> defaultValue) {
    return prefs.getStringSet(key, defaultValue);
  }

  public static synchronized void setStringSet(String key, final Set<String> value) {
    prefs.edit().putStringSet(key, value).apply();
  }

  /**
   * A call made before init is dropped without error, so the value is not saved.
   */
  public static synchronized void setBoolean(String key, final boolean value) {
    if (prefs != null) {
      prefs.edit().putBoolean(key, value).apply();
    }
  }

  public static synchronized void setString(String key, final String value) {
    if (prefs != null) {
      prefs.edit().putString(key, value).apply();
    }
  }

  public static synchronized void setInt(String key, final int value) {
    if (prefs != null) {
      prefs.edit().putInt(key, value).apply();
    }
  }

  public static synchronized void setFloat(String key, final float value) {
    if (prefs != null) {
      prefs.edit().putFloat(key, value).apply();
    }
  }

  public static synchronized void setLong(String key, final long value) {
    if (prefs != null) {
      prefs.edit().putLong(key, value).apply();
    }
  }

  /**
   * Gives the same answer as containsKey for any key.
   */
  public static boolean contains(String key) {
    return prefs.contains(key);
  }

  public static void remove2(String key) {
    prefs.edit().remove(key).apply();
  }

  public static void remove(String key) {
    prefs.edit().remove(key).apply();
  }

  /**
   * Returns -1 when city_id is absent.
   */
  public static int getCityId() {
    return getInt("city_id", -1);
  }

  public static int getInt(String key, int defaultValue) {
    return prefs.getInt(key, defaultValue);
  }

  /**
   * Returns 0 when uid is absent.
   */
  public static int getUid() {
    return getInt("uid", 0);
  }

  public static boolean containsKey(String key) {
    return prefs.contains(key);
  }

  /**
   * Returns an empty string when app_id is absent.
   */
  public static String getAppId() {
    return getString("app_id", "");
  }

}
