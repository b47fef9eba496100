/*
 * Gson model for currency settings: a calculation type, a currency and a currency affix. All three
 * are optional, so missing JSON keys leave them null.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CartCurrencyConfig(
    @Expose @SerializedName("calculation_type") val calculationType: String? = null,
    @Expose @SerializedName("currency") val currency: String? = null,
    @Expose @SerializedName("currency_affix") val currencyAffix: String? = null
    )
