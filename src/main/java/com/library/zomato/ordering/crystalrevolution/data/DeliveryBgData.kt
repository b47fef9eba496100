/*
 * Carries the delivery background: a colors list that may hold null entries, an optional image and
 * an anchor height, all nullable so absent keys parse to null.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.image.ImageData
import java.util.ArrayList

data class DeliveryBgData(
        @Expose @SerializedName("colors") val colors: ArrayList<ColorData?>?,
        @Expose @SerializedName("image") val image: ImageData?,
        @Expose @SerializedName("anchor_height") val anchorHeight: Double?
)
