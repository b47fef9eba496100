/*
 * Gson model for a venue, holding only its nullable name.
 */
package com.application.zomato.zomaland.data.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BookingVenue {
    @SerializedName("name")
    @Expose
    var name: String? = null

}
