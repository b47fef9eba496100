/*
 * Gson-mapped header for a bank offer with optional images, title, subtitle, tag and right button;
 * every field defaults to null, so missing JSON keys leave it null.
 */
package com.library.zomato.ordering.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData

/**
 * The OrderPromo converters read its title and subtitle text, image URLs, tag text and colors, and
 * the right button's text.
 */
data class BankPromoHeaderData(
        @Expose
        @SerializedName("image")
        val image : ImageData? = null,

        @Expose
        @SerializedName("promo_image")
        val promoImage : ImageData? = null,

        @Expose
        @SerializedName("title")
        val title : TextData? = null,

        @Expose
        @SerializedName("subtitle")
        val subTitle : TextData? = null,

        @Expose
        @SerializedName("tag")
        val tag : TagData? = null,

        @Expose
        @SerializedName("right_button")
        val rightButton : ButtonData? = null
                              )
