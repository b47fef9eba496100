/*
 * Holds a text string and its color string, as StatusCard uses for its title and subtitles.
 */
package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TextModel(
    @SerializedName("text") @Expose val text: String?,
    @SerializedName("color") @Expose val color: String?
) : Serializable
