/*
 * Configures and starts the booking library from stored session values. launchBooking reads the
 * uid, access token and app id from AppSettings and fills a BookingConfig with them and the
 * network base URL. It registers three callbacks: selecting a restaurant opens its map, selecting
 * a booking opens login, and selecting a stripped restaurant opens TabbedRestaurantActivity.
 * BookingLauncher.initialize is called last, once the config holds every value and listener.
 */
package com.application.zomato.startup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.application.zomato.app.AppHelper;
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity;
import com.application.zomato.restaurant.RestaurantNavigator;
import com.zomato.android.book.launcher.BookingConfig;
import com.zomato.android.book.launcher.BookingLauncher.BookingSelectListener;
import com.zomato.android.book.launcher.BookingLauncher.RestaurantListener;
import com.zomato.android.book.launcher.BookingLauncher.StrippedRestaurantListener;
import com.zomato.commons.network.NetworkClient;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact;

public class BookingSdkInitializer {

    public static void launchBooking(final Context context) {

        int uid = AppSettings.getInt("uid", 0);
        String uidStr = "";

        // A uid of 0 or below, including an unset one, leaves the booking source empty; for
        // example, 42 becomes "42".
        if (uid > 0) {
            uidStr = Integer.toString(uid);
        }

        BookingConfig bookingConfig = new BookingConfig();
        // The stored access token becomes the order id, the app id becomes the initiator and the
        // base URL becomes the channel.
        bookingConfig.setOrderId(AppSettings.getString("access_token", ""));
        bookingConfig.setBookingSource(uidStr);
        bookingConfig.setChannel(NetworkClient.getBaseUrl());
        bookingConfig.setInitiator(AppSettings.getString(AppSettings.appIdKey, ""));
        bookingConfig.setRestaurantListener(new RestaurantListener() {
            @Override
            public void onRestaurantSelected(Activity activity, RestaurantCompact restaurantCompact) {

                // In both branches, a RestaurantNavigator is built with the given compact,
                // including when it is null, and opens the map activity.
                if (restaurantCompact != null) {
                    new RestaurantNavigator(activity, restaurantCompact).launchMapActivity();
                } else {
                    new RestaurantNavigator(activity, restaurantCompact).launchMapActivity();
                }
            }
        });
        bookingConfig.setBookingListener(new BookingSelectListener() {
            @Override
            public void onBookingSelected(Activity activity, String bookingId) {
                // Passes the selected booking id on to the login activity.
                AppHelper.openLoginActivity(true, activity, bookingId);
            }
        });

        bookingConfig.setStrippedListener(new StrippedRestaurantListener() {
            @Override
            public void onStrippedSelected(Activity activity, int resId, StrippedRestaurantCompact resCompact) {
                // Does nothing when there is no activity to start from. Otherwise it opens the
                // restaurant screen with its id, the compact and the trigger page "communicator".
                if (activity != null) {
                    Intent intent = new Intent(activity, TabbedRestaurantActivity.class);
                    intent.putExtra("res_id", resId);
                    intent.putExtra("Restaurant", resCompact);
                    intent.putExtra("trigger_page", "communicator");
                    activity.startActivity(intent);
                }
            }
        });
        com.zomato.android.book.launcher.BookingLauncher.initialize(bookingConfig, context);
    }
}
