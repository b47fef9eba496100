/*
 * Gson model for the booked event's name, image URL and venue; any field whose key is absent from
 * the JSON stays null.
 */
package com.application.zomato.zomaland.data.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BookingDetails2 {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("image_url")
    @Expose
    var imageUrl: String? = null

    @SerializedName("venue")
    @Expose
    var venue: BookingVenue? = null

}
