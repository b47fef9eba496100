/*
 * Wraps a nullable list of subtitle texts read from the JSON key horizontal_subtitles, defaulting
 * to null.
 */
package com.zomato.ui.lib.data.listing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

data class VerticalSubtitleListingData constructor(
    @SerializedName("horizontal_subtitles") @Expose
    val horizontalSubtitles: List<TextData>? = null
) : Serializable
