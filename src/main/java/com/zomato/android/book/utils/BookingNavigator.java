/*
 * Starts the booking screens: the availability check, for a new booking or to modify one, and the
 * cancel popup. Both availability launches use request code 3456 and the popup uses 44, so results
 * come back to the calling activity tagged with these codes. Each launch passes its data as Intent
 * extras under fixed keys.
 */
package com.zomato.android.book.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zomato.android.book.activities.PopupActivity;
import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.CancelReasons;
import com.zomato.commons.logging.ZCrashLogger;

public class BookingNavigator {

    public static void startModifyBooking(Activity activity, BookingItemModelData restaurant, BookingDetails bookingDetails) {
        // Nothing starts when the booking has no restaurant; bookingDetails itself must not be
        // null.
        if (bookingDetails.getRestaurant() != null) {
            Intent i = new Intent(activity, CheckAvailabilityActivity.class);
            i.putExtra("res", restaurant);
            i.putExtra("source", "modify");
            i.putExtra("booking_details", bookingDetails);
            activity.startActivityForResult(i, 3456);
        }
    }

    public static void showCancelPopup(FragmentActivity activity, String orderId, boolean isMedioSupport, CancelReasons cancelReasons) {
        // The popup opens only when the reasons allow it; cancelReasons must not be null.
        if(cancelReasons.shouldShowPopup()) {
            try {
                Bundle extras = new Bundle();
                extras.putString("order_id", orderId);
                extras.putInt("flow", 0);
                extras.putBoolean("is_medio_support", isMedioSupport);
                extras.putSerializable("cancel_reasons", cancelReasons);

                Intent i = new Intent(activity, PopupActivity.class);
                i.putExtras(extras);
                activity.startActivityForResult(i, 44);
            } catch (IllegalStateException ex) {
                ZCrashLogger.logException(ex);
            }
        }
    }

    public static void startCheckAvailability(Activity activity, BookingItemModelData restaurant, String source) {
        /** CheckAvailability activity */
        Intent i = new Intent(activity, CheckAvailabilityActivity.class);
        i.putExtra("res", restaurant);

        // A null or empty source adds no extra.
        if(source != null && !source.isEmpty())
            i.putExtra("source", source);

        // If a CheckAvailabilityActivity is already in this task, the activities above it are
        // closed and this Intent goes to it instead of a new copy being stacked on top.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(i, 3456);
    }
}
