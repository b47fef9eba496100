/*
 * Gives typed static getters and setters over the app preference store for ordering settings: diet
 * filters, cart count, app rating state, dismissed banners and hidden snippets. Each method maps
 * one fixed key to the inherited get/set helpers. When nothing is stored, the getters return a
 * default of false, 0, 0L, null or an empty set. The public key constants let other code read the
 * same entries directly.
 */
package com.library.zomato.ordering.common;

import com.zomato.commons.helpers.AppPreferences;

import java.util.HashSet;
import java.util.Set;

public class OrderPreferences extends AppPreferences {
    private static final String KEY_APP_RATING_VALIDITY = "app_rating_validity";
    private static final String KEY_APP_RATING_DISMISS_VERSION = "app_rating_dismiss_version";
    private static final String KEY_DISMISSED_BANNERS = "dismissed_banners";
    private static final String KEY_HIDDEN_SNIPPET_IDS = "hidden_snippet_ids";
    public static final String KEY_VEG_FILTER = "isVegFilterApplied";
    public static final String KEY_EGG_FILTER = "isEggFilterApplied";
    public static final String KEY_DYNAMIC_IMAGE_PARAMS = "dynamic_image_params";
    public static final String KEY_HEALTHY_FILTER = "isHealthyFilterApplied";

    public static final String KEY_CART_COUNT="cart_items_count";

    public static String getDynamicImageParams() {
        return getString(KEY_DYNAMIC_IMAGE_PARAMS, null);
    }

    public static boolean isVegFilterApplied() {
        return getBoolean(KEY_VEG_FILTER, false);
    }

    public static void setVegFilterApplied(boolean value) {
        setBoolean(KEY_VEG_FILTER, value);
    }

    public static boolean isEggFilterApplied() {
        return getBoolean(KEY_EGG_FILTER, false);
    }

    public static void setEggFilterApplied(boolean value) {
        setBoolean(KEY_EGG_FILTER, value);
    }

    public static boolean isHealthyFilterApplied() {
        return getBoolean(KEY_HEALTHY_FILTER, false);
    }

    public static void setHealthyFilterApplied(boolean value) {
        setBoolean(KEY_HEALTHY_FILTER, value);
    }

    public static void setAppRatingValidity(long validity) {
        setLong(KEY_APP_RATING_VALIDITY, validity);
    }

    public static int getCartItemsCount() {
        return getInt(KEY_CART_COUNT, 0);
    }

    public static void setCartItemsCount(int cartItemsCount) {
        setInt(KEY_CART_COUNT, cartItemsCount);
    }

    /**
     * Returns 0 when no validity was ever stored.
     */
    public static long getAppRatingValidity() {
        return getLong(KEY_APP_RATING_VALIDITY, 0L);
    }

    public static int getAppRatingDismissVersion() {
        return getInt(KEY_APP_RATING_DISMISS_VERSION, 0);
    }

    public static void setAppRatingDismissVersion(int appVersionCode) {
        setInt(KEY_APP_RATING_DISMISS_VERSION, appVersionCode);
    }

    /**
     * Reads a copy of the set, adds the type and writes the whole set back. Adding a type that is
     * already present leaves the stored set unchanged.
     */
    public static void addDismissedBanner(String bannerType) {
        Set<String> dismissedBanners = getDismissedBanners();
        dismissedBanners.add(bannerType);
        setStringSet(KEY_DISMISSED_BANNERS, dismissedBanners);
    }

    public static Set<String> getDismissedBanners() {
        // Returns a new HashSet so callers, including addDismissedBanner, can change the result
        // without touching the set that getStringSet handed back.
        Set<String> dismissedBanners = getStringSet(KEY_DISMISSED_BANNERS, new HashSet<String>());
        return new HashSet<>(dismissedBanners);
    }

    public static Set<String> getHiddenSnippetIds() {
        // Returns an empty set when the key was never stored.
        return new HashSet<>(getStringSet(KEY_HIDDEN_SNIPPET_IDS, new HashSet<String>()));
    }
}
