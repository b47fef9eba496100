/*
 * Static accessors over AppPreferences for chat state: the access token, toolbar header, active
 * and downloaded bundle versions and paths, and the debug flag. ChatManager reads the version and
 * path pairs to choose which bundle to load, and clearPreferences resets the session on release.
 */
package com.library.zomato.chat;

import android.text.TextUtils;

import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZLogger;

public class ChatPrefs {
    public ChatPrefs() {
    }

    // Only crystal sources map to an action; every other source sends none
    public static String getSourceKey(String source) {
        // Switching on a null string throws NullPointerException; ChatInitHelper passes a non-null
        // source.
        switch(source) {
            case "account_details":
                return "";
            case "o2_config":
                return "";
            case "crystal":
                return "crystal";
            case "crystal_no":
                return "crystal_no";
            default:
                return "";
        }
    }

    public static String getAccessToken() {
        return AppPreferences.getString("chat_access_token", "");
    }

    public static void setAccessToken(String accessToken) {
        AppPreferences.setString("chat_access_token", accessToken);
    }

    public static boolean isLoggedIn() {
        // Being logged in means a non-empty token is stored.
        return !TextUtils.isEmpty(getAccessToken());
    }

    public static String getChatHeader() {
        // Falls back to the chat_support string resource when no header has been saved.
        return AppPreferences.getString("chat_header", ResourceUtils.getString(R.string.chatsdk_chat_support));
    }

    public static void setChatHeader(String title) {
        AppPreferences.setString("chat_header", title);
    }

    public static String getChatVersion() {
        // Defaults to 2.0.0; at or below this version ChatManager uses the packaged asset.
        return AppPreferences.getString("chat_version", "2.0.0");
    }

    public static void setChatVersion(String version) {
        AppPreferences.setString("chat_version", version);
    }

    public static String getOtaChatVersion() {
        // Defaults to the current version, so with nothing downloaded the two compare equal and no
        // promotion happens.
        return AppPreferences.getString("ota_chat_version", getChatVersion());
    }

    public static void setOtaChatVersion(String version) {
        AppPreferences.setString("ota_chat_version", version);
    }

    public static void setUpdateRequired(boolean updateRequired) {
        AppPreferences.setBoolean("chat_update_required", updateRequired);
    }

    public static void setChatUrl(String chatUrl) {
        AppPreferences.setString("chat_url", chatUrl);
    }

    public static void setChatClient(String chatVersion) {
        AppPreferences.setString("chat_client", chatVersion);
    }

    public static String getBundlePath() {
        return AppPreferences.getString("chat_bundle_path", "");
    }

    public static void setBundlePath(String bundlePath) {
        AppPreferences.setString("chat_bundle_path", bundlePath);
    }

    public static String getOtaBundlePath() {
        return AppPreferences.getString("ota_chat_bundle_path", "");
    }

    public static void setOtaBundlePath(String bundlePath) {
        AppPreferences.setString("ota_chat_bundle_path", bundlePath);
    }

    public static boolean isDebugEnabled() {
        // Both the stored flag and ZLogger.enabled must be true.
        return AppPreferences.getBoolean("chat_debug_enabled", false) && ZLogger.enabled;
    }

    /**
     * The OTA version and OTA path keys are not removed. So after a clear, with OTA 2.1.0 against
     * the 2.0.0 default, the next loadBundle promotes the downloaded bundle again.
     */
    public static void clearPreferences() {
        AppPreferences.remove("chat_bundle_path");
        AppPreferences.remove("chat_client");
        AppPreferences.remove("chat_url");
        AppPreferences.remove("chat_update_required");
        AppPreferences.remove("chat_version");
        AppPreferences.remove("chat_header");
        AppPreferences.remove("chat_access_token");
    }
}
