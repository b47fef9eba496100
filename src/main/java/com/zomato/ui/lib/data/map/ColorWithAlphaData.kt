/*
 * Gson model for a color given by type and tint names, with an alpha and optional dark-theme type
 * and tint, all nullable.
 */
package com.zomato.ui.lib.data.map

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Type and tint have no defaults and must be passed from Kotlin, even as null, while alpha
 * defaults to 0.0 rather than null.
 */
data class ColorWithAlphaData(
        @SerializedName("type")
        @Expose
        var type: String?,
        @SerializedName("tint")
        @Expose
        var tint: String?,
        @SerializedName("alpha")
        @Expose
        var alpha: Double? = 0.0,
        @SerializedName("dark_type")
        @Expose
        var darkType: String? = null,
        @SerializedName("dark_tint")
        @Expose
        var darkTint: String? = null
) : Serializable
