/*
 * One rider-tracking update held as six mutable fields, each set from the constructor argument of
 * the same name and marked @Expose so Gson keeps it when exposed-only filtering is on.
 */
package com.library.zomato.ordering.crystalrevolution.tracking.data

import com.google.gson.annotations.Expose

class RiderTrackingData(
        orderStatus : String,
        lat : String,
        lng : String,
        polyline : String,
        eta : String,
        shouldShowAerialPolyline : Boolean
    ) {

    @Expose internal var orderStatus : String = orderStatus
    /**
     * Coordinates stay strings here, so any numeric parsing happens wherever they are read.
     */
    @Expose internal var lat : String = lat
    @Expose internal var lng : String = lng
    @Expose internal var polyline : String = polyline
    @Expose internal var eta : String = eta
    @Expose internal var shouldShowAerialPolyline : Boolean = shouldShowAerialPolyline
}
