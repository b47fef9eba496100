/*
 * Describes one full ticket card in a ticket section: its type, sponsor flag, title, subtitle,
 * image, button and background color, each read by Gson from its JSON key.
 */
package com.application.zomato.zomaland.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; isSponsor starts
 * false and the rest start null.
 */
data class ZLFullTicketCardData(
        @Expose
        @SerializedName("type")
        override var type: String? = null,
        @Expose
        @SerializedName("is_sponsor")
        val isSponsor: Boolean? = false,
        @Expose
        @SerializedName("title")
        val title: TextData? = null,
        @Expose
        @SerializedName("subtitle")
        val subtitle: TextData? = null,
        @Expose
        @SerializedName("image")
        val imageData: ImageData? = null,
        @Expose
        @SerializedName("button")
        val buttonData: ButtonData? = null,
        @Expose
        @SerializedName("bg_color")
        val bgColor: ColorData? = null
) : ZLTicketSectionItem, Serializable
