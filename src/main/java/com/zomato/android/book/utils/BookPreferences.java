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
}
