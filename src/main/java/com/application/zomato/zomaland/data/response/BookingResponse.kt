/*
 * Gson model for the whole booking response: status, order lines, event details, title and image.
 * Every field is nullable and stays null when its key is missing.
 */
package com.application.zomato.zomaland.data.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BookingResponse {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("order")
    @Expose
    var order: BookingOrder? = null

    @SerializedName("event")
    @Expose
    var event: BookingDetails2? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("image")
    @Expose
    var image: String? = null
}
