/*
 * Wraps SimpleDateFormat in the device's default locale, building a new formatter on each call.
 * Any failure, such as a bad pattern, null input or text that does not parse, is logged, after
 * which parse returns null and format returns an empty string.
 */
package com.zomato.android.book.utils;

import com.zomato.commons.logging.ZCrashLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    public static Date parse(String pattern, String dateStr) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
            return formatter.parse(dateStr);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            return null;
        }
    }

    public static String format(String pattern, Date date) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
            return formatter.format(date);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }

        return "";
    }
}
