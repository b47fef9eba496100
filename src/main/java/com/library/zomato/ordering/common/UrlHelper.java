/*
 * Static URL helpers: one decides whether a string is an http or https link to the app's own
 * hosts, the other picks the base URL, preferring the one given by the registered deeplink
 * handler. Both only read state and keep none between calls.
 */
package com.library.zomato.ordering.common;

import android.text.TextUtils;

import com.library.zomato.ordering.deeplink.DeeplinkRegistry;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.logging.ZLogger;

import java.net.URI;
import java.net.URISyntaxException;

public class UrlHelper {
    public static boolean debugEnabled = false;
    /**
     * App-wide: true while the crystal (order tracking) flow is off; the app sets it from the
     * config's show_crystal_flow.
     */
    public static boolean isPreCrystal = false;

    /**
     * Returns false for empty input, for a missing scheme or authority, for any scheme other than
     * http and https, and for unparsable text, which is also logged.
     */
    public static boolean isZomatoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            URI uri = new URI(url);
            String scheme = uri.getScheme();
            // The authority includes any user info and port, so a URL with an explicit port does
            // not match the host patterns below.
            String host = uri.getAuthority();
            if (scheme==null || host == null) {
                return false;
            }
            if (scheme.equals("http") || scheme.equals("https")) {
                if (host.matches("(orderapp.example)|(oa.example)|([A-Za-z0-9.]*\\.orderapp.example)|([A-Z,a-z0-9.]*\\.oa.example)")) {
                    return true;
                }
                // development hosts are accepted only while debug logging is on
                if (host.endsWith(".devhost.example") && ZLogger.enabled) {
                    return true;
                }
                return false;
            }
            return false;
        } catch (URISyntaxException e) {
            ZCrashLogger.logException(e);
            return false;
        }
    }

    /**
     * The handler's base URL wins whenever a handler exists and returns a non-null value;
     * otherwise the argument comes back unchanged.
     */
    public static String resolveBaseUrl(String baseUrl){
        if(DeeplinkRegistry.INSTANCE.getHandler()!=null &&
                DeeplinkRegistry.INSTANCE.getHandler().getBaseUrl()!=null)
            return DeeplinkRegistry.INSTANCE.getHandler().getBaseUrl();

        return baseUrl;
    }
}
