/*
 * Holds a restaurant header for a booking: title and subtitle TextData plus an image URL string.
 */
package com.application.zomato.infinity.history.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

/**
 * isShareEnabled is private and has no getter here, so other code cannot read it, though it still
 * counts in equals and hashCode.
 */
data class RestaurantInfoModel(
    @Expose
    @SerializedName("title")
    val resTitle: TextData?,
    @Expose
    @SerializedName("subtitle")
    val resSubtitle: TextData?,
    @Expose
    @SerializedName("image_url")
    val resImageURL: String?,
    @Expose
    @SerializedName("share_enabled")
    private val isShareEnabled: Int?
)
