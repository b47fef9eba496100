/*
 * Circle drawn around a marker, with a radius, fill colour and stroke colour, each read from its
 * own JSON key and each nullable.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorWithAlphaData

data class MarkerCircleData(
    @SerializedName("radius")
    @Expose
    val radius: Int?,
    @SerializedName("fill_color")
    @Expose
    val fillColor: ColorWithAlphaData?,
    @SerializedName("stroke_color")
    @Expose
    val strokeColor: ColorWithAlphaData?,
)
