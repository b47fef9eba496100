package com.application.zomato.zomaland.data.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson model for one order line with its type, title, quantity and formatted total price.
 */
class BookingItem {
    @SerializedName("item_type")
    @Expose
    var itemType: String? = null

    /**
     * The no-arg constructor sets 0, so a missing key leaves the quantity at 0.
     */
    @SerializedName("quantity")
    @Expose
    var quantity = 0

    @SerializedName("total_price_formatted")
    @Expose
    var totalPriceFormatted: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

}
