/*
 * Groups optional resId, payment, postback and subtotal values into one Serializable object, with
 * string key constants for passing it or its parts in extras.
 */
package com.library.zomato.ordering.menucart.models

import java.io.Serializable

/**
 * resId defaults to 0 while every other field defaults to null, so a default instance still
 * reports resId 0.
 */
data class PromoActivityIntentModel(
        val resId: Int? = 0,
        val paymentId: String? = null,
        val paymentMode: String? = null,
        val postbackParams: String? = null,
    val paymentMethodType: String? = null,
    val cartSubtotal: String? = null
    ) : Serializable {
    companion object {
        const val PROMO_INIT_MODEL_INTENT_KEY = "PROMO_INIT_MODEL_INTENT_KEY"
        const val PROMO_INIT_RES_ID = "PROMO_INIT_RES_ID"
        const val PROMO_INIT_PAYMENT_ID = "PROMO_INIT_PAYMENT_ID"
        const val PROMO_INIT_PAYMENT_MODE = "PROMO_INIT_PAYMENT_MODE"
        const val PROMO_INIT_POSTBACK_PARAMS = "PROMO_INIT_POSTBACK_PARAMS"
        const val PROMO_CART_BUSINESS_TYPE = "PROMO_CART_BUSINESS_TYPE"
        const val PROMO_PAYMENT_METHOD_TYPE = "PROMO_PAYMENT_METHOD_TYPE"
        const val PROMO_CART_SUBTOTAL_AMOUNT = "PROMO_CART_SUBTOTAL_AMOUNT"
    }
}
