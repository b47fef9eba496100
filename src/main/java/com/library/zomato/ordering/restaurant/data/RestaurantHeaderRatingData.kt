/*
 * Holds the header's rating block as read by Gson, with a title, two subtitle texts and a
 * background color.
 */
package com.library.zomato.ordering.restaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * Serializable because RestaurantHeaderExtraData, which is itself Serializable, holds it in a
 * field.
 */
class RestaurantHeaderRatingData : Serializable {

    @SerializedName("title")
    @Expose
    var title: TextData? = null

    /**
     * JSON "subtitle1" fills votes and "subtitle2" fills reviewText.
     */
    @SerializedName("subtitle1")
    @Expose
    var votes: TextData? = null

    @SerializedName("subtitle2")
    @Expose
    var reviewText: TextData? = null

    @SerializedName("bg_color")
    @Expose
    var color: ColorData? = null

}
