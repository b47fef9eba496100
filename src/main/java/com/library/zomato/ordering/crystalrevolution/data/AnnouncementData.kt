/*
 * Holds announcement content parsed by Gson: a background colour, a short title, a full title and
 * a left image, each null when its key is absent.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData

/**
 * Gson reads should_show_cross into an Int, not a Boolean, so the JSON must hold a number there.
 */
data class AnnouncementData(
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData?,
    @SerializedName("short_title")
    @Expose
    val shortTitle: TextData?,
    @SerializedName("title")
    @Expose
    val title: TextData?,
    @SerializedName("left_image")
    @Expose
    val leftImage: ImageData?,
    @SerializedName("should_show_cross")
    @Expose
    val shouldShowCross: Int?
)
