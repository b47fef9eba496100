/*
 * Holds two nullable display strings, the total-price footer and the place-order label, read from
 * the JSON payment_strings.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentStrings(
    @SerializedName("total_price_footer")
    @Expose
    val totalPriceFooter : String? = null,

    @SerializedName("place_order")
    @Expose
    val placeOrder : String? = null
)
