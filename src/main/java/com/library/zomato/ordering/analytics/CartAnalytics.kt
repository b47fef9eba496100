/*
 * Holds the event names and value strings used by the cart, tip, promo and payment-failure
 * screens, and sends cart analytics. trackEvent builds an EventRequest from the name, the core
 * fields and numbered params 7 to 15, then logs it through JumboTracker. trackCartDialog maps
 * dialog tracking data onto that call. trackOrder builds an AnalyticsEvent from the cart
 * repository's totals, promo state, payment type and dishes. It then hands that event to
 * OrderAnalyticsTracker with Appsflyer and Firebase turned on.
 */
package com.library.zomato.ordering.analytics

import android.text.TextUtils
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.repo.CartData
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.zomato.commons.common.AnalyticsEvent

object CartAnalytics {
    private const val cartItemsSummaryTappedEvent = "O2CartItemsSummaryTapped"
    val cartPageLoadedEvent = "O2CartPageLoaded"
    val recommendedActionEvent = "O2CartRecommendedAction"
    val chargesPopUpShownEvent = "O2CartChargesPopUpShown"
    val phoneNoChangeTappedEvent = "O2CartPhoneNoChangeTapped"
    private const val cartDismissedEvent = "O2CartDismissed"
    val cookingInstructionsAddedEvent = "O2CartCookingInstructionsAdded"
    val cookingInstructionsTappedEvent = "O2CartCookingInstructionsTapped"
    val cookingInstructionsRemovedEvent = "O2CartCookingInstructionsRemoved"
    val checkoutButtonTappedEvent = "O2CartCheckoutButtonTapped"
    val changePaymentMethodTappedEvent = "O2CartChangePaymentMethodTapped"
    val moreInstructionsTappedEvent = "O2CartMoreInstructionsTapped"
    const val extraChargesTappedEvent = "O2CartExtraChargesTapped"
    val otofPopupShownEvent = "OTOFPopupShown"
    val otofPopupActionTappedEvent = "OTOFPopupActionTapped"
    val orderPlacedEvent = "OrderPlaced"

    val zCreditsTappedEvent = "O2CartZCreditsTapped"

    val tipShownEvent = "O2TipShown"
    val saveTipShownEvent = "O2SaveTipShown"
    val saveTipSelectedEvent = "O2SaveTipSelected"
    val tipAmountTappedEvent = "O2TipAmountTapped"
    val tipAmountRemovedEvent = "O2TipAmountRemoved"
    private const val tipPayTappedEvent = "O2TipPayTapped"
    private const val tipPaymentSuccessEvent = "O2TipPaymentSuccess"

    val promoTappedEvent = "O2CartPromoTapped"
    val promoRemovedEvent = "O2CartPromoRemoved"
    val promoAppliedEvent = "O2CartPromoApplied"

    val promoPageLoadedEvent = "PromoPageLoaded"
    val promoImpressionEvent = "PromoPagePromoImpression"
    val promoDetailsClickedEvent = "PromoPagePromoDetailsClicked"
    val promoApplyClickedEvent = "PromoPagePromoApplyClicked"

    val quickMealsType = "quick_meals"
    val takeawayType = "takeaway"
    val deliveryType = "delivery"

    val paymentFailedPageEvent = "O2PaymentFailedPage"
    val paymentFailedRetryTappedEvent = "O2PaymentFailedPageRetryTapped"
    val makeOrderCancelDialogEvent = "MakeOrderCancelDialog"
    val visibleValue = "visible"
    val cancelledValue = "cancelled"

    /**
     * Maps the dialog's eName, var1, var2 and var3 to event name, category, action and label.
     * Every other field keeps its empty-string default.
     */
    fun trackCartDialog(cartDialogTrackingData: CartDialogTrackingData) {
        trackEvent(
            cartDialogTrackingData.eName,
            cartDialogTrackingData.var1,
            cartDialogTrackingData.var2,
            cartDialogTrackingData.var3)
    }

    /**
     * Each optional argument defaults to an empty string, so callers pass only the fields they
     * need, usually by name. A null argument is passed to the builder unchanged.
     */
    fun trackEvent(eventName: String, category: String? = "", action: String? = "", label: String? = "", value: String? = "", extra: String? = "", source: String? = "",
                            dimension7: String? = "", dimension8: String? = "", dimension9: String? = "", dimension10: String? = "", dimension11: String? = "",
                            dimension12: String? = "", dimension13: String? = "", dimension14: String? = "", dimension15: String? = "", prefixEventName: Boolean? = false) {

        var eventName = eventName
        // For example, "O2CartDismissed" becomes "PUCartDismissed" and "OrderPlaced" becomes
        // "PUOrderPlaced". Names of two characters or fewer are left unchanged.
        if (prefixEventName == true && eventName.length > 2) { eventName = if (eventName.startsWith("O2")) { "PU" + eventName.substring(2) } else ("PU" + eventName)
        }

        // Of the numbered params, only slots 7 to 15 are set here, each from its matching
        // dimension argument.
        JumboTracker.logEventDefault(EventRequest.builder()
            .setEventName(eventName)
            .setCategory(category)
            .setAction(action)
            .setLabel(label)
            .setValue(value)
            .setExtra(extra)
            .setSource(source)
            .putParam(7, dimension7)
            .putParam(8, dimension8)
            .putParam(9, dimension9)
            .putParam(10, dimension10)
            .putParam(11, dimension11)
            .putParam(12, dimension12)
            .putParam(13, dimension13)
            .putParam(14, dimension14)
            .putParam(15, dimension15)
            .build())
    }

    /**
     * Returns without sending anything when the placed order has no tab id, because that id is
     * sent as the order id in both events.
     */
    fun trackOrder(makeOrderResponse: MakeOnlineOrderResponse, repo: CartRepoImpl) {
        if (TextUtils.isEmpty(makeOrderResponse.tab?.id)) {
            return
        }
        // If dishes is null, both events are sent with a null item list instead of an empty one.
        val dishes: ArrayList<OrderItem>? = repo?.getDishes()
        val value = repo.cartLiveData.value
        // The promo counts as applied only when this state equals the string "applied". A missing
        // cart value, promo or state gives false.
        val state = (value as? CartData)?.promoCodeData?.state

        // The grand total and tab id fill both the af_ keys and the plain value and OrderID keys.
        // Currency comes from instructionPostbackParams and falls back to an empty string.
        val otherData = hashMapOf<String, Any?>(
            "af_currency" to (repo.instructionPostbackParams ?: ""),
            "af_revenue" to repo.grandTotal,
            "af_order_id" to makeOrderResponse.tab.id,
            "value" to repo.grandTotal,
            "currency" to (repo.instructionPostbackParams ?: ""),
            "O2PromoApplied" to (state == "applied"),
            "PaymentMode" to repo.paymentDataProvider.selectedPaymentType,
            "OrderID" to makeOrderResponse.tab.id
        )

        // One builder is reused for both events, so O2Sale and O2OrderPlaced carry the same data
        // and flags and differ only in name.
        val eventBuilder = AnalyticsEvent.builder()
            .setEventData(otherData)
            .setAppsflyerEnabled(true)
            .setFirebaseEnabled(true)

            // O2Sale is sent first, and only for orders flagged isO2Sale. O2OrderPlaced is sent
            // for every order that has a tab id.
            if (makeOrderResponse.isO2Sale) {
            val event = eventBuilder.setEventName("O2Sale").build()
            OrderAnalyticsTracker.trackEventWithDetails(event, repo.restaurant, dishes?.map { it.toTrackData() })
        }

        val event = eventBuilder.setEventName("O2OrderPlaced").build()
        OrderAnalyticsTracker.trackEventWithDetails(event, repo.restaurant, dishes?.map { it.toTrackData() })
    }
}
