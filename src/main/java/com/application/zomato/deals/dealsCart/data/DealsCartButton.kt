/*
 * Footer button values parsed by Gson: a numeric total, price text, price footer and a place-order
 * label.
 */
package com.application.zomato.deals.dealsCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DealsCartButton(

    @SerializedName("total_amount")
    @Expose
    val totalAmount: Double? = 0.0,

    @SerializedName("price")
    @Expose
    val price: String?,

    @SerializedName("price_footer")
    @Expose
    val priceFooter: String?,

    @SerializedName("place_order")
    @Expose
    val placeOrder: String?,

    @SerializedName("no_payment_required")
    @Expose
    val noPaymentRequired: Int? = 0
)
