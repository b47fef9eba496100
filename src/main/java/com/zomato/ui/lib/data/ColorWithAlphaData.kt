/*
 * A Gson-mapped colour made of a type, a tint and an alpha value, with optional dark variants. In
 * Kotlin construction, alpha defaults to 0.0 and the dark fields default to null.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ColorWithAlphaData(
        @SerializedName("type") @Expose var type: String?,
        @SerializedName("tint") @Expose var tint: String?,
        @SerializedName("alpha") @Expose var alpha: Double? = 0.0,
        @SerializedName("dark_type") @Expose var darkType: String? = null,
        @SerializedName("dark_tint") @Expose var darkTint: String? = null
): Serializable
