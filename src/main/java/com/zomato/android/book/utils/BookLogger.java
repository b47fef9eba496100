/*
 * Helpers for booking network calls: a logging pass-through, a query string of app id, language,
 * country and OS version, and maps of common headers and booking-history parameters. The query and
 * header paths both read the stored "app_id" preference, falling back to an empty string, and both
 * add the source and the OS release.
 */
package com.zomato.android.book.utils;

import android.os.Build;

import com.zomato.android.book.models.GetBookingHistoryRequest;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.logging.ZLogger;
import com.zomato.commons.network.util.NetworkUtils;

import java.util.Locale;
import java.util.Map;

public class BookLogger {

    /**
     * Built once when the class loads; the version is the Android release string, not the app's.
     */
    public static final String MARKET_QUERY = "&source=android_market&version=" + Build.VERSION.RELEASE;

    public static void log(String tag, String message) {
        ZLogger.logInfo(tag, message);
    }

    public static String getLanguageQuery()
    {
        String lang = Locale.getDefault().getLanguage();
        // Keeps the device's code as it is, since lang may be rewritten below.
        String androidLang = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        String uuidQuery = "&uuid=" + AppPreferences.getString("app_id", "");

        // Maps the locale to the code sent as lang: Portuguese in Brazil becomes "por" and the
        // legacy "in" code for Indonesian becomes "id", while the other branches keep the code,
        // and unmatched locales pass through.
        if (lang.equalsIgnoreCase("pt") && country.equalsIgnoreCase("PT")) lang = "pt";
        else if (lang.equalsIgnoreCase("pt") && country.equalsIgnoreCase("BR")) lang = "por";
        else if (lang.equalsIgnoreCase("in")) lang = "id";
        else if (lang.equalsIgnoreCase("es") && country.equalsIgnoreCase("CL")) lang = "es_cl";
        else if (lang.equalsIgnoreCase("cs")) lang = "cs";
        else if (lang.equalsIgnoreCase("sk")) lang = "sk";
        else if (lang.equalsIgnoreCase("pl")) lang = "pl";
        else if (lang.equalsIgnoreCase("it")) lang = "it";

        String languageQuery =  uuidQuery +
                "&lang=" +
                lang +
                "&android_language=" +
                androidLang +
                "&android_country=" +
                country;

        // For a device set to Portuguese in Brazil this gives
        // "&source=android_market&version=<release>&uuid=<app
        // id>&lang=por&android_language=pt&android_country=BR".
        return MARKET_QUERY + languageQuery;

    }

    public static Map<String,String> getCommonHeaders()
    {
        // Adds to the shared language map, so a key here replaces one of the same name that map
        // may hold.
        Map<String, String> params = NetworkUtils.buildLanguageParamMap();
        params.put("uuid", AppPreferences.getString("app_id", ""));
        params.put("source", "android_market");
        params.put("version", Build.VERSION.RELEASE);
        return params;
    }

    public static Map<String,String> getBookingHistoryParams(GetBookingHistoryRequest request)
    {
        Map<String, String> queryParams = NetworkUtils.buildLanguageParamMap();
        queryParams.put("type", "all");
        queryParams.put("requires_user_info", "1");
        // Offset and restaurant id go out as decimal strings.
        queryParams.put("offset", String.valueOf(request.getOffset()));
        queryParams.put("res_id", String.valueOf(request.getResId()));
        return queryParams;
    }
}
