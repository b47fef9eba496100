/*
 * A Gson-mapped colour made of a type and a tint, with optional dark variants that default to null
 * when built from Kotlin code.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ColorData(
    @SerializedName("type") @Expose var type: String?,
    @SerializedName("tint") @Expose var tint: String?,
    @SerializedName("dark_type") @Expose var darkType: String? = null,
    @SerializedName("dark_tint") @Expose var darkTint: String? = null
): Serializable
