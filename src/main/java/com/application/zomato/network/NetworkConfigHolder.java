/*
 * Supplies one shared ConfigSource that answers the network client's settings calls. Logging, beta
 * and debug are off, auth is on and the cookie is empty. The base URL and app version are read
 * from ApiConfig's static fields on each call. The token, secondary id and access uuid are read
 * from AppSettings on each call, so changes there show in later requests. The device id is looked
 * up through ZomatoApp's content resolver, so that instance must exist before it is asked for.
 */
package com.application.zomato.network;

import android.os.Build;
import android.provider.Settings;

import com.application.zomato.app.ZomatoApp;
import com.application.zomato.startup.AppSettings;
import com.zomato.commons.network.ConfigSource;

/**
 * The app's settings for commons' NetworkClient (CoreKitInitializer hands them in): base URL and
 * versions from ApiConfig, the signed-in user's token and the device's id.
 */
public class NetworkConfigHolder {

    /**
     * Created once when the class loads; getNetworkConfig returns this same instance every time.
     */
    private static final ConfigSource networkConfig = new ConfigSource() {
        @Override
        public boolean isLoggingEnabled() {
            return false;
        }

        @Override
        public int getBetaAppVersion() {
            return 0;
        }

        @Override
        public String getSecondaryId() {
            // Empty string when no app id is stored.
            return AppSettings.getString(AppSettings.appIdKey, "");
        }

        @Override
        public boolean isAuthEnabled() {
            return true;
        }

        @Override
        public String getApiKey() {
            return "android";
        }

        @Override
        public String getClientId() {
            return "android";
        }

        @Override
        public String getUserAgent() {
            // For example, Android 13 with APP_VERSION 1 gives "Android/13 App/1".
            return "Android/" + Build.VERSION.RELEASE + " App/" + ApiConfig.APP_VERSION;
        }

        @Override
        public int getAppVersion() {
            return ApiConfig.APP_VERSION;
        }

        @Override
        public int getLogLevel() {
            return 0;
        }

        @Override
        public boolean isBetaEnabled() {
            return false;
        }

        @Override
        public String getBaseUrl() {
            return ApiConfig.baseUrl;
        }

        @Override
        public String getDeviceId() {
            return Settings.Secure.getString(ZomatoApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        @Override
        public String getAuthToken() {
            // Empty string when no token is stored.
            return AppSettings.getString("access_token", "");
        }

        @Override
        public String getAccessUuid() {
            return AppSettings.getString("access_uuid", "");
        }

        @Override
        public void setAccessUuid(String uuid) {
            // Stores the uuid the client hands in, so the next getAccessUuid returns it.
            AppSettings.setString("access_uuid", uuid);
        }

        @Override
        public boolean isDebugMode() {
            return false;
        }

        @Override
        public String getCookieName() {
            return "";
        }

        @Override
        public String getCookieValue() {
            return "";
        }
    };

    public static ConfigSource getNetworkConfig() {
        return networkConfig;
    }
}
