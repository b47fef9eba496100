/*
 * Mutable booking request body that Gson writes out under snake_case keys. Callers fill each field
 * after construction, and every field starts null.
 */
package com.application.zomato.infinity.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InfinityBookingRequest {
    @Expose @SerializedName("res_id") var resId: Int? = null
    @Expose @SerializedName("number_of_guests") var numberOfGuests: Int? = null
    @Expose @SerializedName("event_id") var eventId: Int? = null
    @Expose @SerializedName("variant_id") var variantId: Int? = null
    @Expose @SerializedName("slot_id") var slotId: Int? = null
    /**
     * Visit date and arrival time are plain strings, and no format is checked here.
     */
    @Expose @SerializedName("visit_date") var visitDate: String? = null
    @Expose @SerializedName("time_of_arrival") var timeOfArrival: String? = null
}
