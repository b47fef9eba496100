package com.zomato.commons.helpers;

/**
 * Null-safe text for views and tracking: each method gives the value's text, or "" for null.
 */
public class StringUtils {

    /**
     * Every other method here hands on to this one, so changing the text given for null changes
     * all six at once.
     */
    public static String nonNull(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String orEmpty(Object value) {
        return nonNull(value);
    }

    public static String getNonNull(Object value) {
        return nonNull(value);
    }

    public static String getNonNullString(Object value) {
        return nonNull(value);
    }

    public static String getOrEmpty(Object value) {
        return nonNull(value);
    }

    public static String format(Object value) {
        return nonNull(value);
    }
}
