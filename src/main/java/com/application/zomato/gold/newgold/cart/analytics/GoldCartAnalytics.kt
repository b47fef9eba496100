package com.application.zomato.gold.newgold.cart.analytics

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest

/**
 * Each method sends one event with a fixed name; the parameters go into the category, action,
 * label and value fields in the order they are set.
 */
class GoldCartAnalytics {
    /**
     * Logs when the payment hash is not found
     */
    fun logPaymentHashNotFound(message: String) =
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .eventName("GoldCartPaymentHashNotFound")
                .category(message)
                .build()
        )

    /**
     * Logs when page is opened
     */
    fun logPageOpen(screenName: String) =
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .eventName("GoldCartPageOpen")
                .category(screenName)
                .build()
        )

    /**
     * Logs when cart is loaded
     */
    fun logCartLoaded() =
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .eventName("GoldCartLoaded")
                .build()
        )

    /**
     * Logs when promo is applied successfully
     */
    fun logPromoSuccess(promoCode: String) =
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .eventName("GoldCartPromoSuccess")
                .category(promoCode)
                .build()
        )

    /**
     * Logs when promo failed
     */
    fun logPromoFailed(promoCode: String, message: String) =
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .eventName("GoldCartPromoFailed")
                .category(promoCode)
                .action(message)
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
                .eventName("GoldCartZCreditsToggle")
                .category(isChecked.toString())
                .action(planAmount)
                .label(balance)
                .build()
        )

    /**
     * Logs when checkout button is tapped
     */
    fun logCheckoutTapped(action: String) =
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .eventName("GoldCartCheckoutButtonTapped")
                .category(action)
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
                .eventName("GoldCartPlaceOrderSuccess")
                .category(planID)
                .action(planAmount)
                .label(paymentHash)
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
                .eventName("GoldCartPlaceOrderFailed")
                .category(planID)
                .action(planAmount)
                .label(paymentHash)
                .value(message)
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
                .eventName("GoldCartPaymentStatus")
                .category(status)
                .action(orderID)
                .label(cartType.toString())
                .build()
        )
}
