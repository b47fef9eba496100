/*
 * Holds one refund row for a ticket: left and right titles and subtitles, an extra bottom-right
 * line and a background colour, all optional.
 */
package com.application.zomato.zomaland.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * The JSON keys differ from some property names, such as bottom_right_subtitle for bottomSubtitle,
 * so renaming a property keeps the wire format.
 */
data class ZLTicketRefundDetail(@Expose @SerializedName("title") val title:TextData? = null,
                                @Expose @SerializedName("subtitle") val subtitle:TextData? = null,
                                @Expose @SerializedName("right_title") val rightTitle:TextData? = null,
                                @Expose @SerializedName("right_subtitle") val rightSubtitle:TextData? = null,
                                @Expose @SerializedName("bottom_right_subtitle") val bottomSubtitle:TextData? = null,
                                @Expose @SerializedName("background_color") val bgColor: ColorClass? = null):Serializable {
}
