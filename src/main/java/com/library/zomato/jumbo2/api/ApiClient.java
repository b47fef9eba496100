/*
 * Lazily creates one shared client; its config is read once from the preferences provider and
 * passed to a single RetrofitFactory, from which createService draws endpoint interfaces.
 */
package com.library.zomato.jumbo2.api;

import android.os.Build;

import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.prefs.JumboConfig;
import com.library.zomato.jumbo2.prefs.JumboPrefs;

import java.net.URLEncoder;

/**
 * A custom implementation for retrofit Api Client.
 */
public class ApiClient {

    private JumboConfig config = JumboPrefs.getConfigProvider().createConfig();

    // Retrofit client.
    private RetrofitFactory factory = new RetrofitFactory(config);

    /**
     * Volatile so a thread that sees a non-null instance also sees its fully built config and
     * factory; the second null check inside the lock stops two racing threads from both
     * constructing one.
     */
    private volatile static ApiClient instance;
    public static ApiClient getInstance(){
        if (instance == null){
            synchronized(ApiClient.class){
                if (instance == null){
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    private ApiClient(){}

    public static <T> T createService(Class<T> service){
        return getInstance().factory.createService(service);
    }

    public static String getUserAgent() {
        String version = "&source=android_market&version=" + Build.VERSION.RELEASE;
        try {
            // URLEncoder turns spaces into plus signs, so a model of "Pixel 7" becomes "Pixel+7";
            // if encoding throws, the string keeps only the source and OS version parts.
            version = version + "&device_manufacturer=" + URLEncoder.encode(Build.MANUFACTURER, "UTF-8")
                    + "&device_brand=" + URLEncoder.encode(Build.BRAND, "UTF-8")
                    + "&device_model=" + URLEncoder.encode(Build.MODEL, "UTF-8");
        } catch (Exception e) {
            JumboTracker
                    .logException(new Exception("Could not urlencode device params for useragent", e));
        }
        return version;
    }
}
