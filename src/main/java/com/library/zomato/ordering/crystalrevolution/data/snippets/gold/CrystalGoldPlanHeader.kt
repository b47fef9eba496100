/*
 * Describes a gold plan header with a title, subtitle, icon, background colour, an optional
 * countdown timer and a separator flag, all read by Gson.
 */
package com.library.zomato.ordering.crystalrevolution.data.snippets.gold

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; a missing
 * show_separator key then leaves false, though the nullable type still admits null.
 */
data class CrystalGoldPlanHeader(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,
    @SerializedName("icon")
    @Expose
    val icon: IconData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("timer")
    @Expose
    val timer: CrystalGoldPlanTimer? = null,
    @SerializedName("show_separator")
    @Expose
    val showSeparator: Boolean? = false
) : Serializable
