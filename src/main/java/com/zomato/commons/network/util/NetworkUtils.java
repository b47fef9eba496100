/*
 * Static helpers that prepare and read network traffic: they build the language, device and
 * version query parameters for API calls, and unwrap gzip response bodies. They also report
 * connectivity and mobile radio type, and sort responses and URLs into server errors or own-site
 * links. They parse query strings and cache a version string read from a content provider. Two
 * methods store server answers in AppPreferences: the client flag that NetworkClient is switched
 * by, and a decrypted token. The only state shared between calls is the cached driverVersion.
 */
package com.zomato.commons.network.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zomato.commons.common.CommonsBridge;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.ResponseParser;
import com.zomato.commons.network.certificatePinning.ClientCheckResponse;
import com.zomato.commons.network.certificatePinning.DiffieHellmanClient;
import com.zomato.commons.network.certificatePinning.PinnedTrustManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import okhttp3.Request;
import okhttp3.Response;


public class NetworkUtils {

    /**
     * Lazily filled by getDriverAppVersion; an empty value means the lookup found nothing and will
     * be retried on the next call.
     */
    private static String driverVersion;

    /**
     * The caller owns the returned stream and must close it; closing a GZIPInputStream also closes
     * the body stream it wraps.
     */
    public static InputStream openDecodedStream(Response response) throws IllegalStateException, IOException {
        InputStream stream = response.body().byteStream();
        String type = response.header("Content-Encoding");

        // Only the exact value gzip (any case) is unwrapped; any other or missing encoding returns
        // the raw body stream.
        if (type != null && type.equalsIgnoreCase("gzip"))
            stream = new GZIPInputStream(stream);


        return stream;

    }

    /**
     * Same values as buildLanguageParamMap, but as a query fragment that starts with an ampersand,
     * ready to append to a URL that already has parameters; for example, pt_BR gives lang=por,
     * android_language=pt and android_country=BR.
     */
    public static String buildLanguageParams() {
        String lang = Locale.getDefault().getLanguage();
        String lng = Locale.getDefault().getLanguage();
        String cntry = Locale.getDefault().getCountry();

        return "&lang=" + mapLanguageCode(lang, cntry) + "&android_language=" + lng + "&android_country=" + cntry;
    }

    /**
     * Only three cases change the code: pt with BR becomes por, in becomes id, and es with CL
     * becomes es_cl; every other branch, and every unmatched language, returns lang unchanged.
     */
    private static String mapLanguageCode(String lang, String cntry) {
        if (lang.equalsIgnoreCase("pt") && cntry.equalsIgnoreCase("PT")) {
            lang = "pt";
        } else if (lang.equalsIgnoreCase("pt") && cntry.equalsIgnoreCase("BR")) {
            lang = "por";
        } else if (lang.equalsIgnoreCase("in")) {
            lang = "id";
        } else if (lang.equalsIgnoreCase("es") && cntry.equalsIgnoreCase("CL")) {
            lang = "es_cl";
        } else if (lang.equalsIgnoreCase("cs")) {
            lang = "cs";
        } else if (lang.equalsIgnoreCase("sk")) {
            lang = "sk";
        } else if (lang.equalsIgnoreCase("pl")) {
            lang = "pl";
        } else if (lang.equalsIgnoreCase("it")) {
            lang = "it";
        }
        return lang;
    }

    public static Map<String, String> buildLanguageParamMap() {

        // Capacity 4 leaves room for the app_version entry that getVersionMap adds to this same
        // map.
        Map<String, String> params = new HashMap<>(4);
        String lang = Locale.getDefault().getLanguage();
        String lng = Locale.getDefault().getLanguage();
        String cntry = Locale.getDefault().getCountry();

        params.put("lang", mapLanguageCode(lang, cntry));
        params.put("android_language", lng);
        params.put("android_country", cntry);
        return params;
    }

    /**
     * The query parameters every API call sends: the language params and the app version.
     */
    public static Map<String, String> getVersionMap() {
        Map<String, String> params = buildLanguageParamMap();
        // Safe to mutate because buildLanguageParamMap returns a new map on every call.
        params.put("app_version", String.valueOf(NetworkClient.getAppVersion()));
        return params;
    }

    /**
     * Uses Java serialization, so obj and everything it references must be Serializable or
     * writeObject throws NotSerializableException.
     */
    public static byte[] serialize(Object obj) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream os = new ObjectOutputStream(out);
        os.writeObject(obj);
        // Closing before toByteArray flushes the object stream's buffered bytes; reading the
        // buffer first could return truncated data.
        os.close();
        return out.toByteArray();
    }

    public static String buildDeviceParams() {
        try {
            // Manufacturer, brand and model are URL-encoded because they can contain spaces, so a
            // model named Pixel 7 is sent as Pixel+7; the OS release is appended unencoded.
            return "&source=android_market&version=" + Build.VERSION.RELEASE
                    + "&device_manufacturer=" + URLEncoder.encode(Build.MANUFACTURER, StandardCharsets.UTF_8.name())
                    + "&device_brand=" + URLEncoder.encode(Build.BRAND, StandardCharsets.UTF_8.name())
                    + "&device_model=" + URLEncoder.encode(Build.MODEL, StandardCharsets.UTF_8.name());
        } catch (Exception ex) {
            ex.printStackTrace();
            // On any failure the device fields are dropped and only source and version are sent.
            return "&source=android_market&version=" + Build.VERSION.RELEASE;
        }
    }

    /**
     * Returns the currently active network type.
     */
    public static String getNetworkType2(Context context) {
        String type = "Unknown";

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();

        if (ni == null) {
            type = "Not connected";
        } else {
            // Connected networks that are neither Wi-Fi nor mobile, such as Ethernet, keep the
            // Unknown label.
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                type = "wifi";
            } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                // The radio name comes from getMobileNetworkName, so an LTE connection gives
                // mobile_LTE followed by the trailing space that the name carries.
                type = "mobile_" + getMobileNetworkName(context);
            }
        }

        return type;
    }

    public static String getMobileNetworkName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String network;

        // Reads the current data radio type from TelephonyManager; types newer than HSPAP, and
        // unknown values, fall to the default label.
        switch (tm.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                network = "1xRTT";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                network = "CDMA";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                network = "EDGE ";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                network = "EVDO_0 ";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                network = "EVDO_A ";
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                network = "GPRS ";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                network = "HSDPA ";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                network = "HSPA ";
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                network = "HSUPA ";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                network = "UMTS ";
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                network = "EHRPD ";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                network = "EVDO_B ";
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                network = "IDEN ";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                network = "LTE ";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                network = "HSPAP ";
                break;
            default:
                network = "UNKNOWN ";
        }
        return network;
    }


    /**
     * Requests a fixed JSON resource through NetworkClient's common headers and uses its checksum
     * to switch the full client on or off, both in AppPreferences and in NetworkClient.
     */
    public static boolean refreshCustomClientFlag() {
        try {
            Request request = NetworkClient.addCommonHeaders(new Request.Builder().url(NetworkClient.getBaseUrl() + "asdfasdf.json")).build();
            Response response2 = NetworkClient.executeBase(request);

            int code = response2.code();
            ClientCheckResponse clientCheck = new ClientCheckResponse();
            if(code == 200){
                // The parsed body is only read on HTTP 200; for any other code the freshly
                // constructed ClientCheckResponse is tested instead.
                clientCheck = ResponseParser.parseCertificateResponse(response2);
            }


            if (clientCheck != null) {
                // The flag is on exactly when the checksum leaves remainder 23 after division by
                // 43; for example 66 gives 66 % 43 = 23, so it is on, while 67 gives 24, so it is
                // off.
                if (clientCheck.getChecksum() % 43 == 23) {
                    // turn ON our client in the whole app
                    AppPreferences.setBoolean("use_zomato_client", true);
                    NetworkClient.setUseFullClient(true);
                    return true;
                } else {
                    AppPreferences.setBoolean("use_zomato_client", false);
                    NetworkClient.setUseFullClient(false);
                    return false;
                }
            }
            // A null parse result and any exception both return true without touching the stored
            // flag.
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return true;
        }
    }

    public static boolean storeFbToken() {
        String response = DiffieHellmanClient.getInstance().fetchFbToken();
        // A null or empty token leaves the stored fb_token_dh value untouched and reports false.
        if (response != null && !response.equals("")) {
            // The fetched value is decrypted by PinnedTrustManager before it is stored, so the
            // preference holds the decrypted token.
            AppPreferences.setString("fb_token_dh", PinnedTrustManager.decryptEnvelope(response));
            return true;
        } else {
            return false;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Same check as isNetworkConnected, but uses the context held by CommonsBridge, so it can be
     * called where no Context is at hand.
     */
    public static boolean isAppNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) CommonsBridge.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isOwnSiteUrl(String url){
        if(!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if(uri != null) {
                // True for http or https links whose host is the service's own domain, with or
                // without www, compared ignoring case. The second clause ignores the url: with
                // auth enabled and a base URL containing zdev, every non-empty link counts as
                // own-site.
                return (("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && ("www.foodservice.example".equalsIgnoreCase(uri.getHost()) || "foodservice.example".equalsIgnoreCase(uri.getHost()))) || (NetworkClient.isAuthEnabled() && NetworkClient.getBaseUrl().contains("zdev"));
            }
            return false;
        }
        return false;
    }

    public static boolean isRetrofitServerError(retrofit2.Response<?> response) {
        // A null response is treated like a 5xx, so callers handle a missing response as a server
        // failure; 4xx codes return false.
        return response == null || response.code() >= 500;
    }

    public static boolean isServerError(Response response) {
        return response == null || response.code() >= 500;
    }

    public static Map<String, String> parseQueryString(final String query) {
        Map<String, String> queryPairs = new HashMap<String, String>();
        if(TextUtils.isEmpty(query))
            return queryPairs;
        // A value may itself contain = because only the first one splits, so k=x=y maps k to x=y;
        // pairs with no = are skipped, and for a repeated key the last pair wins.
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            if (idx < 0)
                continue;
            try {
                // URLDecoder turns + into a space and decodes percent escapes in both key and
                // value.
                queryPairs.put(URLDecoder.decode(pair.substring(0, idx), StandardCharsets.UTF_8.name()), URLDecoder.decode(pair.substring(idx + 1), StandardCharsets.UTF_8.name()));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return queryPairs;
    }
    public  static String getDriverAppVersion(Context context){
        if(driverVersion == null || driverVersion.length() == 0) {
            if (context != null) {
                ContentResolver resolver = context.getContentResolver();
                // Reset to empty before the query so that a null resolver, a null cursor or an
                // empty result leaves the empty value, and the lookup is retried on the next call.
                driverVersion = "";
                if (resolver != null) {
                    Uri uri = Uri.parse("content://com.carthero.driver");
                    Cursor cursor = resolver.query(uri, new String[]{"version"}, null, null, null);
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            // Only the first row's version column is read; any further rows are
                            // ignored.
                            driverVersion = cursor.getString(cursor.getColumnIndex("version"));
                        }
                        cursor.close();
                    }
                }
            }
        }
        return driverVersion;
    }
}
