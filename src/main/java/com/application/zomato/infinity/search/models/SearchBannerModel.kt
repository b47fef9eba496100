/*
 * Gson model for a search banner: heading, subheading, body, feature texts and a call-to-action
 * button. The JSON key subtitle fills featureList, and every field is nullable, so absent keys
 * leave null.
 */
package com.application.zomato.infinity.search.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData

data class SearchBannerModel (
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("heading") val headingText: TextData?,
    @Expose @SerializedName("subheading") val subHeadingText: TextData?,
    @Expose @SerializedName("body") val bodyText: TextData?,
    @Expose @SerializedName("subtitle") val featureList:List<TextData>?,
    @Expose @SerializedName("cta") val buttonData: ButtonData?
)
