/*
 * Holds the colors for a tabbed snippet as Gson-mapped JSON keys: one background, a tab indicator
 * and its background, and stroke and background colors split into selected and default item
 * states.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * color unset rather than failing the parse.
 */
data class ViewPagerSnippetType2ColorConfigurationData(
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("tab_indicator_color") val indicatorColor: ColorData? = null,
    @Expose @SerializedName("tab_indicator_bg_color") val indicatorBgColor: ColorData? = null,
    @Expose @SerializedName("item_selected_stroke_color") val selectedStrokeColor: ColorData? = null,
    @Expose @SerializedName("item_default_stroke_color") val defaultStrokeColor: ColorData? = null,
    @Expose @SerializedName("item_selected_bg_color") val selectedBgColor: ColorData? = null,
    @Expose @SerializedName("item_default_bg_color") val defaultBgColor: ColorData? = null
) : Serializable
