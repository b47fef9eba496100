/*
 * Gson model for a footer shown with a location map: a type string, title and subtitle text, and a
 * background colour, each nullable and null by default.
 */
package com.library.zomato.ordering.order.address.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData

data class LocationMapFooter(
    @Expose
    @SerializedName("type") var type: String? = null,
    @Expose
    @SerializedName("title") var title: TextData? = null,
    @Expose
    @SerializedName("subtitle") var subtitle: TextData? = null,
    @Expose
    @SerializedName("bg_color") var bgColor: ColorData? = null
)
