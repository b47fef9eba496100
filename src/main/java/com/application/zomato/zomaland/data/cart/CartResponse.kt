/*
 * Cart API response built on BaseResponse. It bundles the event with its tickets, the payment
 * methods details, a footer text and the buy button labels.
 */
package com.application.zomato.zomaland.data.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.helpers.StringUtils
import com.zomato.library.payments.paymentdetails.PaymentMethodsDetails
import com.zomato.zdatakit.userModals.BaseResponse

class CartResponse : BaseResponse() {

    @SerializedName("event")
    @Expose
    var cartEvent: CartEvent? = null

    @SerializedName("payment_methods_details")
    @Expose
    var paymentMethodDetails: PaymentMethodsDetails? = null

    /**
     * Starts as an empty string, so the property still has a value when the key is absent from the
     * JSON.
     */
    @SerializedName("footer_text")
    @Expose
    var footerText: String = ""
        get() = StringUtils.orEmpty(field)

    @SerializedName("buy_button")
    @Expose
    var buyButton: BuyButton? = null
}
