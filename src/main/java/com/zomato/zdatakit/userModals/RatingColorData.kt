/*
 * Serializable Gson model of rating colour data: a type and tint, plus dark variants that default
 * to null when constructed without them.
 */
package com.zomato.zdatakit.userModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RatingColorData(
    @SerializedName("type") @Expose var type: String?,
    @SerializedName("tint") @Expose var tint: String?,
    @SerializedName("dark_type") @Expose var darkType: String? = null,
    @SerializedName("dark_tint") @Expose var darkTint: String? = null
) : Serializable
