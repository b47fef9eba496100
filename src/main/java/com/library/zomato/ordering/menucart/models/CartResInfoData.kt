/*
 * Gson-mapped restaurant summary for the cart: title, subtitle, a rating tag and an image, all
 * nullable and defaulting to null.
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

data class CartResInfoData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("rating") val rating: TagData? = null,
    @Expose @SerializedName("left_image") val image: ImageData? = null
) : Serializable
