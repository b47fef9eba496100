/*
 * Maps TrackingDestination ordinals to small numbers: CLEVERTAP 1, JUMBO 2.
 */
package com.application.zomato.zomatoPay;

import com.library.zomato.ordering.watch.TrackingDestination;

public final class TrackingDestinationSwitchMap {
    public static final int[] trackingDestinationMap;

    static {
        // Sized from values() so every ordinal is in bounds; any other destination reads as 0.
        trackingDestinationMap = new int[TrackingDestination.values().length];
        trackingDestinationMap[TrackingDestination.CLEVERTAP.ordinal()] = 1;
        trackingDestinationMap[TrackingDestination.JUMBO.ordinal()] = 2;
    }
}
