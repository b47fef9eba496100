/*
 * Gson model holding the nullable list of locations parsed from a response.
 */
package com.library.zomato.ordering.order.address.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.location.model.ZomatoLocation

class LocationsResponse {

    @Expose
    @SerializedName("locations")
    var locations: MutableList<ZomatoLocation>? = null
        /**
         * Kotlin callers can read the list but not reassign it; Gson fills it.
         */
        private set
}
