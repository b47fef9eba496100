/*
 * Gson model for the circle attached to a marker: a radius plus fill and stroke colors, each
 * nullable.
 */
package com.zomato.ui.lib.data.map

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MarkerCircleData2(
        @SerializedName("radius")
        @Expose
        val radius: Int?,
        @SerializedName("fill_color")
        @Expose
        val fillColor: ColorWithAlphaData?,
        @SerializedName("stroke_color")
        @Expose
        val strokeColor: ColorWithAlphaData?
) {
    /**
     * The output names the class MarkerCircleData, not MarkerCircleData2, so log text differs from
     * the class name.
     */
    override fun toString(): String =
            "MarkerCircleData(radius=$radius, fillColor=$fillColor, strokeColor=$strokeColor)"
}
