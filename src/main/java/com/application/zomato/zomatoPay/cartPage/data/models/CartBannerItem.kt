/*
 * CartBannerItem is one banner row of the cart, read from JSON by Gson through its annotated
 * fields. It carries a title and subtitle, a background colour, a tag and an image, each nullable
 * so that a missing key is left as null.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData

/**
 * Overrides `type` from CartSectionItem, so a banner can sit in any of CartPageData's item lists.
 */
class CartBannerItem(
    @SerializedName("type")
    @Expose
    override val type: String? = null,

    @SerializedName("title")
    @Expose
    val title: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,

    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,

    @SerializedName("tag")
    @Expose
    val tag: TagData? = null,

    @SerializedName("image")
    @Expose
    val image: ImageData? = null


) : CartSectionItem
