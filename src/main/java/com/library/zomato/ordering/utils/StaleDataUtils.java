/*
 * Reports whether a timestamp read from OrderPreferences.getAppRatingValidity is older than 120
 * days, treating a stored 0 as stale.
 */
package com.library.zomato.ordering.utils;

import com.library.zomato.ordering.common.OrderPreferences;
import com.zomato.ui.android.utils.BaseUtils;

public class StaleDataUtils extends BaseUtils {
    private static final long MINUTE_IN_MS = 60 * 1000;
    private static final long DAY_IN_MS = 24 * 60 * MINUTE_IN_MS;
    private static final long EXPIRE_DURATION_DAYS = 120 * DAY_IN_MS;


    public static boolean isDataStale() {
        // Holds the current time.
        long lastUpdatedMillis = System.currentTimeMillis();
        long lastRefreshTime = OrderPreferences.getAppRatingValidity();
        if (lastRefreshTime == 0) {
            return true;
        }
        // A timestamp 121 days old exceeds 10,368,000,000 ms and returns true; a future timestamp
        // gives a negative difference and false.
        return ((lastUpdatedMillis - lastRefreshTime) > EXPIRE_DURATION_DAYS);
    }

    public static boolean isEnabled() {
        return true;
    }

    protected StaleDataUtils() {
        super(null);
    }
}
