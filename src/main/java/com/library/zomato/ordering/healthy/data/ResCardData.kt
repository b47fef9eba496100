/*
 * Gson-mapped card model with an id, title, subtitle, background colour, rating tag and left
 * image. Every field is nullable, so missing JSON keys become nulls. It is Serializable, so it can
 * go into a Bundle, provided its field types are serializable as well.
 */
package com.library.zomato.ordering.healthy.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

data class ResCardData(
        @Expose @SerializedName("id") val id: Int?,
        @Expose @SerializedName("title") val title: TextData?,
        @Expose @SerializedName("subtitle") val subtitle: TextData?,
        @Expose @SerializedName("bg_color") val bgColor: ColorData?,
        @Expose @SerializedName("rating") val rating: TagData?,
        @Expose @SerializedName("left_image") val leftImage: ImageData?
): Serializable
