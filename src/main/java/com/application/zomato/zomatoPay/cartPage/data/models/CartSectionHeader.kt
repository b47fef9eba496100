/*
 * Gson model for a cart section header with an optional pre-title, title, subtitle, image and
 * click action.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData

/**
 * Each field is null when its key is absent. The overriding type field comes from the JSON key
 * "type", as in the other section items.
 */
class CartSectionHeader(
    @Expose @SerializedName("type") override val type: String? = null,
    @Expose @SerializedName("pre_title") val preTitle: TextData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : CartSectionItem
