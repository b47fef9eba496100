/*
 * Models one ordered dish: its quantity, name, prices, a veg tag image and styled text for the
 * cancelled case.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FoodItem {

    /**
     * Boxed Int, so a missing quantity stays null rather than 0.
     */
    @SerializedName("quantity")
    @Expose
    var quantity: Int? = null

    /**
     * Prices are kept as strings, so any arithmetic needs the caller to parse them.
     */
    @SerializedName("amount")
    @Expose
    var amount: String? = null

    @SerializedName("base_price")
    @Expose
    var basePrice: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("veg_tag_image")
    @Expose
    var vegTagImage: String? = null

    @SerializedName("cancelled_text")
    @Expose
    var cancelledText: StyledText?= null


}
