/*
 * Gson model for one offer entry, mapping the JSON keys image and description to nullable fields;
 * a missing key leaves its field null.
 */
package com.application.zomato.zomaland.v2.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData

data class OffersItem(

    @Expose @SerializedName("image")
    val image: ImageData?,

    @Expose @SerializedName("description")
    val description: TextData?,

    )
