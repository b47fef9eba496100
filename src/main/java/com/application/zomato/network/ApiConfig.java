package com.application.zomato.network;

/**
 * The app's API settings: the base URL its own requests are built on, the API version and the
 * app's version as the servers are told them.
 */
public class ApiConfig {

    /**
     * Read when the network kit is set up (NetworkConfigHolder); a start-up that points the app at
     * another server sets it before the Application creates the kits.
     */
    public static String baseUrl = "https://api.foodservice.example/v2/";

    public static int apiVersion = 2;

    /**
     * NetworkConfigHolder reads APP_VERSION for both the user agent and getAppVersion.
     */
    public static int APP_VERSION = 1;
}
