/*
 * Static helpers that each build one "tableRes" event and send it through
 * JumboTracker.logEventWithExtras. They differ in the category, and in which of action, label,
 * value, extra and source they fill. The extras argument is either the caller's
 * additionalPackaging or an empty string, and the last argument is always an empty string. The
 * entry and booking-item events put BookingLauncher.trackingInitiator in the extra, read at the
 * time of each call.
 */
package com.zomato.android.book.utils;

import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.launcher.BookingLauncher;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

/**
 * Every event is named "tableRes". Value is "MEDIO" for medio-supported restaurants, otherwise the
 * provider string, which may be null.
 */
public class AnalyticsTracker {

    /**
     * res must be non-null; its id, medio flag and provider are passed on unchanged.
     */
    public static void trackRestaurantEntry(RestaurantCompact res, String action, String additionalPackaging, String clickSource) {
        trackEntryEvent(res.getId(), res.isMedioSupport(), res.getMezzoProvider(), action, additionalPackaging, clickSource);
    }

    /**
     * This is the only helper that sets a source. A resId of 42 becomes the label "42", and a
     * medio restaurant that also has a provider still sends "MEDIO".
     */
    public static void trackEntryEvent(int resId, boolean isMedio, String provider,
                                       String action, String additionalPackaging, String clickSource) {
        // A medio flag takes precedence over any provider that is also set.
        String eventValue = isMedio ? "MEDIO" : provider;
        JumboTracker.logEventWithExtras(EventRequest.builder().setEventName("tableRes")
                        .setCategory("entryButton")
                        .setAction(action)
                        .setLabel(String.valueOf(resId))
                        .setValue(eventValue)
                        .setExtra(BookingLauncher.trackingInitiator).setSource(clickSource).build(),
                additionalPackaging, "");
    }

    /**
     * The restaurant id is passed as the action here, not as the label as in the other entry
     * events.
     */
    public static void trackTableResClick(String resId, String additionalPackaging) {
        // Only the category, action and extra are set, so no label, value or source goes out.
        JumboTracker.logEventWithExtras(EventRequest
                        .builder().setEventName("tableRes")
                        .setCategory("entryButton")
                        .setAction(resId)
                        .setExtra(BookingLauncher.trackingInitiator).build(),
                additionalPackaging, "");
    }

    /**
     * Sends no label, value or extra, only the category.
     */
    public static void trackBookingHistoryView() {
        // No extras are passed on: both arguments after the request are empty strings.
        JumboTracker.logEventWithExtras(EventRequest
                        .builder().setEventName("tableRes")
                        .setCategory("bookingHistory")
                        .build(),
                "", "");
    }

    public static void trackEvent(BookingItemModelData bookingItemModelData,
                                          String category,
                                          String action,
                                          String additionalPackaging) {
        // The same medio-or-provider choice as trackEntryEvent, taken from the booking item, which
        // must be non-null; its id becomes the label.
        String eventValue = bookingItemModelData.isMedioSupport() ? "MEDIO" : bookingItemModelData.getMezzoProvider();
        JumboTracker.logEventWithExtras(EventRequest
                        .builder().setEventName("tableRes")
                        .setCategory(category)
                        .setAction(action)
                        .setLabel(String.valueOf(bookingItemModelData.getId()))
                        .setValue(eventValue)
                        .setExtra(BookingLauncher.trackingInitiator)
                        .build(),
                additionalPackaging, "");
    }

    /**
     * Same as the four-argument trackEvent but with no action set.
     */
    public static void trackEvent(BookingItemModelData bookingItemModelData,
                                              String category,
                                              String additionalPackaging) {
        // The event has no action; everything else matches the four-argument overload.
        String eventValue = bookingItemModelData.isMedioSupport() ? "MEDIO" : bookingItemModelData.getMezzoProvider();
        JumboTracker.logEventWithExtras(EventRequest
                        .builder().setEventName("tableRes")
                        .setCategory(category)
                        .setLabel(String.valueOf(bookingItemModelData.getId()))
                        .setValue(eventValue)
                        .setExtra(BookingLauncher.trackingInitiator)
                        .build(),
                additionalPackaging, "");
    }

    /**
     * Passes all fields through unchanged and sends empty extras.
     */
    public static void trackCustomEvent(String category,
                                        String label,
                                        String action,
                                        String value,
                                        String extra) {
        // The parameters come in the order category, label, action, unlike the builder's order,
        // and the extra is the caller's own and not trackingInitiator.
        JumboTracker.logEventWithExtras(EventRequest.builder()
                        .setEventName("tableRes")
                        .setCategory(category)
                        .setAction(action)
                        .setLabel(label)
                        .setValue(value)
                        .setExtra(extra).build(),
                "", "");
    }
}
