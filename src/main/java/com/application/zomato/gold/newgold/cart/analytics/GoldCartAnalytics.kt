/*
 * Sends Gold cart funnel events through JumboTracker's default logger, with one fixed event name
 * per method. Each method builds a fresh EventRequest and maps its arguments, in order, onto
 * category, action, label and value, filling only as many slots as it has arguments. Non-string
 * inputs such as the credits toggle flag and the cart type are converted with toString before
 * being sent. Nullable arguments like the promo code and payment hash are passed to the builder as
 * given. Nothing is stored between calls, so the order of calls does not matter.
 */
package com.application.zomato.gold.newgold.cart.analytics

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest

/**
 * The class has no fields, so any instance logs the same way. The expression-bodied methods return
 * whatever JumboTracker.logEventDefault returns.
 */
class GoldCartAnalytics {
    /**
     * Logs when the payment hash is not found
     */
    fun logPaymentHashNotFound(message: String) =
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("GoldCartPaymentHashNotFound")
                .setCategory(message)
                .build()
        )

    /**
     * Logs when page is opened
     */
    fun logPageOpen(screenName: String) =
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("GoldCartPageOpen")
                .setCategory(screenName)
                .build()
        )

    /**
     * Logs when cart is loaded
     */
    fun logCartLoaded() =
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("GoldCartLoaded")
                .build()
        )

    /**
     * Logs when promo is applied successfully
     */
    fun logPromoSuccess(promoCode: String?) =
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("GoldCartPromoSuccess")
                .setCategory(promoCode)
                .build()
        )

    /**
     * Logs when promo failed
     */
    fun logPromoFailed(promoCode: String, message: String) =
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("GoldCartPromoFailed")
                .setCategory(promoCode)
                .setAction(message)
                .build()
        )

    /**
     * Logs when credits are toggled
     */
    fun logZCreditsToggle(
        isChecked: Boolean,
        planAmount: String,
        balance: String
    ) =
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("GoldCartZCreditsToggle")
                .setCategory(isChecked.toString())
                .setAction(planAmount)
                .setLabel(balance)
                .build()
        )

    /**
     * Logs when checkout button is tapped
     */
    fun logCheckoutTapped(action: String) =
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("GoldCartCheckoutButtonTapped")
                .setCategory(action)
                .build()
        )

    /**
     * Logs when the order is placed successfully
     */
    fun logPlaceOrderSuccess(
        planID: String,
        planAmount: String,
        paymentHash: String?
    ) =
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("GoldCartPlaceOrderSuccess")
                .setCategory(planID)
                .setAction(planAmount)
                .setLabel(paymentHash)
                .build()
        )

    /**
     * Logs when placing the order fails
     */
    fun logPlaceOrderFailed(
        planID: String,
        planAmount: String,
        paymentHash: String?,
        message: String
    ) =
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("GoldCartPlaceOrderFailed")
                .setCategory(planID)
                .setAction(planAmount)
                .setLabel(paymentHash)
                .setValue(message)
                .build()
        )

    /**
     * Logs the payment status
     */
    fun logPaymentStatus(
        status: String,
        orderID: String,
        cartType: Int
    ) =
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("GoldCartPaymentStatus")
                .setCategory(status)
                .setAction(orderID)
                .setLabel(cartType.toString())
                .build()
        )
}
