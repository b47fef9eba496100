/*
 * Gson model for the cart's payment section: a promo-code entry with a button, two capsule inputs
 * of the same type, and a voucher config.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.PromoCodeData
import com.zomato.ui.lib.data.button.ButtonData

/**
 * It implements CartSectionItem, so it can sit where that interface is used, and Gson reads it
 * there through ZomatoPaySectionItemDeserializer.
 */
class CartPaymentSection(
    @Expose @SerializedName("type") override val type: String? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("capsule") val capsule: CurrencyInputData? = null,
    @Expose @SerializedName("capsule_alternate") val capsuleAlternate: CurrencyInputData? = null,
    @Expose @SerializedName("config") val config: CartVoucherConfig? = null
) : PromoCodeData(), CartSectionItem
