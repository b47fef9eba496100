/*
 * A tag that also holds a numeric rating and a subtitle; shouldShowRatingText has no Expose or
 * SerializedName annotation, unlike the other two fields.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

data class RatingData(@Expose @SerializedName("value") val value: Double?
, @Expose @SerializedName("subtitle") val subtitle: TextData?
, var shouldShowRatingText: Boolean = false): TagData(), Serializable
