/*
 * Describes one table booking section item read by Gson: a title, two subtitles, a button and a
 * list of time slots, each null when the JSON omits it.
 */
package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionItem
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData

/**
 * The JSON key slots fills timings; the serialized names, not the property names, must match the
 * payload keys.
 */
class TableBookingItemData(
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("subtitle1")
    val subtitle1: TextData? = null,
    @Expose
    @SerializedName("subtitle2")
    val subtitle2: TextData? = null,
    @Expose
    @SerializedName("button")
    val button: ButtonData? = null,
    @Expose
    @SerializedName("slots")
    val timings: List<TableBookingTimingItemData>? = null
) : RestaurantSectionItem
