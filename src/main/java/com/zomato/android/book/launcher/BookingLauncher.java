/*
 * Static entry point into the booking flow: initialize stores the config and sets up
 * BookPreferences, and the other methods open or build intents for screens. startBooking sends a
 * logged-in user to availability checking and otherwise hands control to the config's booking
 * listener, so initialize must run before a logged-out start. trackingInitiator is static state
 * written by startBooking and createSummaryIntent.
 */
package com.zomato.android.book.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zomato.android.book.activities.BookingHistoryActivity;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.utils.BookPreferences;
import com.zomato.android.book.utils.BookingNavigator;
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact;

public class BookingLauncher {
    private static BookingConfig config;
    /**
     * Initiator of the latest started booking or built summary intent. It stays empty until one of
     * those runs.
     */
    public static String trackingInitiator = "";

    public static BookingConfig getConfig() {
        return config;
    }

    public static void initialize(final BookingConfig bookingConfig, final Context context) {
        config = bookingConfig;
        BookPreferences.init(context);
    }

    public static void startBooking(final Activity activity, final BookingItemModelData modelData, final String initiator) {
        // A null or empty initiator throws at once, before the login check.
        if (initiator == null || initiator.isEmpty()) {
            throw new RuntimeException("Please provide an initiator for tracking");
        }
        if (TextSpanUtils.isLoggedIn()) {
            trackingInitiator = initiator;
            BookingNavigator.startCheckAvailability(activity, modelData, null);
        } else {
            // A logged-out user goes to the config's listener with source "SelectBooking". If
            // config or its booking listener is unset, this throws a NullPointerException.
            config.getBookingListener().onBookingSelected(activity, "SelectBooking");
        }
    }

    public static void openBookingHistory(final Context context) {
        final Intent intent = new Intent(context, BookingHistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the intent with the context from ResourceUtils but does not start it. The initiator
     * goes into the static field, not the extras.
     */
    public static Intent createSummaryIntent(final String order_id, final String booking_source, final String initiator, final boolean from_book_webview) {
        trackingInitiator = initiator;
        final Intent intent = new Intent(ResourceUtils.getContext(), NitroBookingSummaryActivity.class);
        intent.putExtra("order_id",order_id);
        intent.putExtra("booking_source",booking_source);
        intent.putExtra("from_book_webview", from_book_webview);
        return intent;
    }

    /**
     * Callbacks the host app implements and supplies through BookingConfig.
     */
    public interface RestaurantListener {
        void onRestaurantSelected(final Activity activity, final RestaurantCompact resData);
    }

    public interface BookingSelectListener {
        void onBookingSelected(final Activity activity, final String source);
    }

    public interface StrippedRestaurantListener {
        void onStrippedSelected(final Activity activity, final int resourceId, final StrippedRestaurantCompact resData);
    }
}
