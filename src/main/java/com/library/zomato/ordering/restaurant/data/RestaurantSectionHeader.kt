/*
 * Section header parsed by Gson, whose title, disclosure and subtitle are each a
 * RestaurantSectionHeaderItem, plus a background color. Every parameter has a default, so Kotlin
 * also generates a no-argument constructor.
 */
package com.library.zomato.ordering.restaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import java.io.Serializable

/**
 * shouldCapitalize reads the JSON key "shouldCapitalise" and defaults to false, but an explicit
 * JSON null sets it to null.
 */
data class RestaurantSectionHeader(
        @SerializedName("title")
        @Expose
        var title: RestaurantSectionHeaderItem? = null,

        @SerializedName("bg_color")
        @Expose
        var headerBgColor: ColorData? = null,

        @SerializedName("disclosure")
        @Expose
        var disclosure: RestaurantSectionHeaderItem? = null,

        @SerializedName("subtitle")
        @Expose
        var subtitle: RestaurantSectionHeaderItem? = null,

        @SerializedName("shouldCapitalise")
        @Expose
        var shouldCapitalize: Boolean? = false
) : Serializable
