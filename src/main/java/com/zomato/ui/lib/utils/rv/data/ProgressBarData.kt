/*
 * Describes a progress bar's value and colours, mapped from JSON by Gson.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import java.io.Serializable

/**
 * totalProgress reads "progress" or its alternate "value"; when both are present, the later one
 * wins.
 */
data class ProgressBarData(
    @SerializedName("progress", alternate = ["value"])
    @Expose
    var totalProgress: Int,
    @SerializedName("bg_color")
    @Expose
    val bgColorData: ColorData?,
    @SerializedName("progress_colors")
    @Expose
    val progressColors: List<ColorData>?
) : Serializable
