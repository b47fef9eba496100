/*
 * Typed static accessors over preference keys, built on the get and set methods inherited from
 * AppPreferences. Getters fall back to 0, 0L, false or "" when a key is unset. CoreKitInitializer
 * calls AppSettings.init before the other startup code reads these values. Other classes also read
 * the "uid", "access_token" and "cleared_cache_v13" keys directly through the inherited getters.
 */
package com.application.zomato.startup;

import com.zomato.commons.helpers.AppPreferences;

public class AppSettings extends AppPreferences {

    public static void setBookmarksCountRating(int bookmarks) {
        AppSettings.setInt("bookmarks_count_rating", bookmarks);
    }

    public static int getBookmarksCountRating() {
        return AppSettings.getInt("bookmarks_count_rating", 0);
    }

    public static void setReviewsCountRating(int reviews) {
        AppSettings.setInt("reviews_count_rating", reviews);
    }

    public static int getReviewsCountRating() {
        return AppSettings.getInt("reviews_count_rating", 0);
    }

    public static void setPhotosCountRating(int photos) {
        AppSettings.setInt("photos_count_rating", photos);
    }

    public static int getPhotosCountRating() {
        return AppSettings.getInt("photos_count_rating", 0);
    }

    /**
     * Stores a long under "app_rating_validity"; an unset value reads back as 0.
     */
    public static void setAppRatingValidity(long timeStamp) {
        AppSettings.setLong("app_rating_validity", timeStamp);
    }

    public static long getAppRatingValidity() {
        return AppSettings.getLong("app_rating_validity", 0L);
    }

    public static boolean isRatingFeedbackGiven() {

        return AppSettings.getBoolean("rating_feedback_given", false);
    }

    public static void setRatingFeedbackGiven(boolean given) {
        AppSettings.setBoolean("rating_feedback_given", given);
    }

    /**
     * BookingSdkInitializer and OrderSdkInitializer read the app id through this key.
     */
    public static String appIdKey = "app_id";
    public static String settingsPrefsName = "application_settings";

    /**
     * CacheCleaner reads this same key and skips the cache purge once it is true.
     */
    public static void setClearedCacheV13(boolean cleared) {
        AppSettings.setBoolean("cleared_cache_v13", cleared);
    }

    public static int getStoredUid() {
        return AppSettings.getInt("uid", 0);
    }

    public static String getStoredAppId(){
        return AppSettings.getString(appIdKey, "");
    }

    public static int getAppRuns() {
        return AppSettings.getInt("app_runs", 0);
    }

    /**
     * Unboxes isLinked, so passing null throws a NullPointerException.
     */
    public static void setFoodAtWorkLinked(Boolean isLinked) {
        AppSettings.setBoolean("isFoodAtWorkLinkedKey", isLinked.booleanValue());
    }
}
