/*
 * Section item for credits. It extends TitleCardData and carries a CartZCreditsConfig read from
 * the "config" key.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CartZCreditsSection constructor(
    @Expose @SerializedName("type") override val type: String? = null,
    @Expose @SerializedName("config") val config: CartZCreditsConfig? = null
) : TitleCardData(), CartSectionItem
