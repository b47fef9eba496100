/*
 * Gson-mapped summary of an earlier rating: its numeric value, a text label and a background
 * colour.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData

/**
 * Every parameter defaults to null, so the class has a no-argument constructor and absent keys
 * stay null. The JSON key title fills ratingText.
 */
data class PreviousRatingData(
    @SerializedName("rating") @Expose val rating: Double? = null,
    @SerializedName("title") @Expose val ratingText: TextData? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null
)
