/*
 * Holds a gold plan timer's title, numeric duration and background colour, each optional with a
 * null default.
 */
package com.library.zomato.ordering.crystalrevolution.data.snippets.gold

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * duration is a nullable Int, so an absent key stays null rather than zero.
 */
data class CrystalGoldPlanTimer(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("duration")
    @Expose
    val duration: Int? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null
) : Serializable
