/*
 * Gson model for an order status card: background and border colours, a right-side image, a title,
 * three subtitles, a tag and a progress bar. Every field is nullable, so a missing JSON key leaves
 * null.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.ProgressBarData

/**
 * Title, subtitle1, subtitle2, subtitle3 and progressBarData are var, so they can be replaced
 * after parsing. The colours, image and tag are fixed once built.
 */
data class OrderStatusData(
    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData?,
    @Expose
    @SerializedName("border_color")
    val borderColor: ColorData?,
    @Expose
    @SerializedName("right_image")
    val rightImage: ImageData?,
    @Expose
    @SerializedName("title")
    var title: TextData?,
    @Expose
    @SerializedName("subtitle1")
    var subtitle1: TextData?,

    @Expose
    @SerializedName("subtitle1_tag")
    val subtitle1Tag: TagData?,

    @Expose
    @SerializedName("progress_bar")
    var progressBarData: ProgressBarData?,
    @Expose
    @SerializedName("subtitle2")
    var subtitle2: TextData?,
    @Expose
    @SerializedName("subtitle3")
    var subtitle3: TextData?
)
