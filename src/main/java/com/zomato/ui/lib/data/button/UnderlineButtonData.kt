package com.zomato.ui.lib.data.button

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import java.io.Serializable

/**
 * How an underlined button draws its line: its colour and type ("dashed" draws dashes).
 */
data class UnderlineButtonData(
    @Expose @SerializedName("color") val color: ColorData? = null,
    @Expose @SerializedName("type") val type: String? = null
) : Serializable
