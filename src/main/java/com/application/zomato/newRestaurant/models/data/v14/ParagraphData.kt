/*
 * A restaurant section item of up to three text blocks (title, subtitle and description) plus a
 * background colour, each read by Gson from the JSON key above it.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.BaseRestaurantSectionItemData
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData

class ParagraphData : BaseRestaurantSectionItemData() {

    @SerializedName("title")
    @Expose
    var title: TextData? = null

    @SerializedName("subtitle")
    @Expose
    var subtitle: TextData? = null

    @SerializedName("description")
    @Expose
    var description: TextData? = null

    /**
     * Maps "bg_color"; like the text fields it stays null when the JSON omits it.
     */
    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null
}
