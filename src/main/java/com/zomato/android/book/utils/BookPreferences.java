package com.zomato.android.book.utils;

import com.zomato.commons.helpers.AppPreferences;

public class BookPreferences extends AppPreferences {

    /**
     * "dates" holds a comma-separated list of preference keys. Each key is blanked before the list
     * itself, and an empty list writes nothing.
     */
    public static void clearBookingDates() {
        String datesCSV = getString("dates", "");

        if (!datesCSV.isEmpty()) {
            String[] dateArray = datesCSV.split(",");
            for (String date : dateArray) {
                setString(date, "");
            }
            setString("dates", "");
        }
    }

    public static void putString(String key, String value) {
        setString(key, value);
    }

    public static void putInt(String key, int value) {
        setInt(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        setBoolean(key, value);
    }

    /**
     * Forgets the availability cached per date, so the next check asks the server again.
     */
    public static void clear() {
        clearBookingDates();
    }

    /**
     * Called once a booking has finished or been left: the cached availability goes with it.
     */
    public static void reset() {
        clearBookingDates();
    }
}
