/*
 * Holds the settings handed to BookingLauncher.initialize. These are three listener callbacks the
 * booking flow calls back into, plus order, source, channel and initiator strings that are exposed
 * only through setters. The booking listener getter is package-private, and BookingLauncher reads
 * it when a logged-out user starts a booking.
 */
package com.zomato.android.book.launcher;

import com.zomato.android.book.launcher.BookingLauncher.BookingSelectListener;
import com.zomato.android.book.launcher.BookingLauncher.RestaurantListener;
import com.zomato.android.book.launcher.BookingLauncher.StrippedRestaurantListener;

public class BookingConfig {

    private StrippedRestaurantListener strippedListener;
    private BookingSelectListener bookingListener;
    private RestaurantListener restaurantListener;
    /**
     * The strings start empty rather than null until a setter runs.
     */
    private String orderId = "";
    private String bookingSource = "";
    private String channel = "";
    private String initiator = "";

    public void setOrderId(final String orderId) {
        this.orderId = orderId;
    }

    public void setBookingSource(final String bookingSource) {
        this.bookingSource = bookingSource;
    }

    public void setChannel(final String channel) {
        this.channel = channel;
    }

    public void setInitiator(final String initiator) { this.initiator = initiator; }

    public RestaurantListener getRestaurantListener() {
        return restaurantListener;
    }

    public void setRestaurantListener(final RestaurantListener restaurantListener) {
        this.restaurantListener = restaurantListener;
    }

    /**
     * Package-private, so only launcher-package code such as startBooking reads it.
     */
    BookingSelectListener getBookingListener() {
        return bookingListener;
    }

    public void setBookingListener(final BookingSelectListener bookingListener) {
        this.bookingListener = bookingListener;
    }

    public StrippedRestaurantListener getStrippedListener() {
        return strippedListener;
    }

    public void setStrippedListener(final StrippedRestaurantListener strippedListener) {
        this.strippedListener = strippedListener;
    }
}
