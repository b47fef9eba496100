package com.zomato.commons.helpers;

import java.util.List;

/**
 * Null-safe helpers for strings and lists.
 */
public class CommonUtils {

    /**
     * An empty string for null.
     */
    public static String nonNullString(String value) {
        // Any other value, including "", comes back as it is.
        return value == null ? "" : value;
    }

    /**
     * The item at index, or null when the list is null or too short.
     */
    public static <T> T getItemAtIndex(List<T> list, int index) {
        // A negative index also gives null instead of throwing.
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }
}
