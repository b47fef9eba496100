/*
 * Top-level functions that report deal interactions to analytics. Each public track function hands
 * its work to runAsync, which launches it on Dispatchers.Default in GlobalScope, so the caller
 * returns at once. Every path ends in sendTrackingEvent, which maps the fields onto an EventInfo
 * builder and sends it. The two events with a fixed page and identifier go through trackEvent,
 * which takes enum values; the rest pass raw strings.
 */
package com.application.zomato.deals

import com.library.zomato.jumbo2.event.EventInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Page and identifier are fixed; resId is sent as the tag, so 42 becomes "42".
 */
fun trackResDealCardTap(resId: Int) {
    runAsync {
        trackEvent(
            name = DealEventName.RES_DEAL_CARD,
            page = DealTriggerPage.Restaurant,
            identifier = DealTriggerIdentifier.RES_DEAL_CARD_TAP,
            resId = resId.toString(),
        )
    }
}

/**
 * triggerIdentifier is a free string here; the action type and entity type take their defaults.
 */
fun trackGetTheDeal(triggerPage: DealTriggerPage, triggerIdentifier: String, resId: Int) {
    runAsync {
        sendTrackingEvent(
            eventName = DealEventName.GET_THE_DEAL.value,
            pageName = triggerPage.value,
            triggerIdentifier = triggerIdentifier,
            resId = resId.toString(),
        )
    }
}

/**
 * A null triggerPage sends nothing, but the check runs inside the coroutine, so a launch still
 * happens.
 */
fun trackMoreDetails(triggerPage: DealTriggerPage?, triggerIdentifier: String, resId: Int) {
    runAsync {
        triggerPage?.let {
            sendTrackingEvent(
                eventName = DealEventName.MORE_DETAILS.value,
                pageName = it.value,
                triggerIdentifier = triggerIdentifier,
                resId = resId.toString(),
                )
        }
    }
}


/**
 * The page is always the cart page, whichever screen calls this.
 */
fun trackChangedPayment(triggerIdentifier: String, resId: Int) {
    runAsync {
        sendTrackingEvent(
            eventName = DealEventName.CHANGED_PAYMENT.value,
            pageName = DealTriggerPage.Cart.value,
            triggerIdentifier = triggerIdentifier,
            resId = resId.toString(),
        )
    }
}

fun trackPayButtonClick(resId: Int) {
    runAsync {
       trackEvent(
            name = DealEventName.PAY,
            page = DealTriggerPage.Cart,
            identifier = DealTriggerIdentifier.PAY_BUTTON_CLICKED,
            resId = resId.toString(),
        )
    }
}

fun trackUnlockDeal(triggerPage: DealTriggerPage, triggerIdentifier: String, resId: Int) {
    runAsync {
        sendTrackingEvent(
            eventName = DealEventName.UNLOCK_DEAL.value,
            pageName = triggerPage.value,
            triggerIdentifier = triggerIdentifier,
            resId = resId.toString(),
        )
    }
}

/**
 * As in trackMoreDetails, nothing is sent when triggerPage is null.
 */
fun trackTermsConditions(triggerPage: DealTriggerPage?, triggerIdentifier: String, resId: Int) {
    runAsync {
        triggerPage?.let {
            sendTrackingEvent(
                eventName = DealEventName.TERMS_CONDITIONS.value,
                pageName = it.value,
                triggerIdentifier = triggerIdentifier,
                resId = resId.toString(),
            )
        }
    }
}

fun trackPaymentDetails(triggerPage: DealTriggerPage?, triggerIdentifier: String, resId: Int) {
    runAsync {
        triggerPage?.let {
            sendTrackingEvent(
                eventName = DealEventName.PAYMENT_DETAILS.value,
                pageName = it.value,
                triggerIdentifier = triggerIdentifier,
                resId = resId.toString(),
            )
        }
    }
}

/**
 * The page is fixed to the unlock page.
 */
fun trackCancelPurchase(triggerIdentifier: String, resId: Int) {
    runAsync {
        sendTrackingEvent(
            eventName = DealEventName.CANCEL_PURCHASE.value,
            pageName = DealTriggerPage.Unlock.value,
            triggerIdentifier = triggerIdentifier,
            resId = resId.toString(),
        )
    }
}

fun trackChat(triggerPage: DealTriggerPage?, triggerIdentifier: String, resId: Int) {
    runAsync {
        triggerPage?.let {
            sendTrackingEvent(
                eventName = DealEventName.CHAT.value,
                pageName = it.value,
                triggerIdentifier = triggerIdentifier,
                resId = resId.toString(),
            )
        }
    }
}

/**
 * resId is already a String and is passed through unchanged, unlike the other functions, which
 * call toString.
 */
fun trackInvoiceOnEmail(triggerIdentifier: String, resId: String) {
    runAsync {
        sendTrackingEvent(
            eventName = DealEventName.INVOICE_ON_EMAIL.value,
            pageName = DealTriggerPage.PaymentDetails.value,
            triggerIdentifier = triggerIdentifier,
            resId = resId,
        )
    }
}

// Runs the tracking call in a background coroutine; failures are only logged.
private fun runAsync(block: () -> Unit) {
    // The job is tied to no lifecycle, so it still runs after the calling screen is gone.
    GlobalScope.launch(
        Dispatchers.Default
    ) {
        // Catching Throwable keeps a tracking failure from propagating out of the coroutine.
        try {
            block()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

/**
 * Converts the three enums to their value strings; its defaults match those of sendTrackingEvent.
 */
private fun trackEvent(
    name: DealEventName,
    page: DealTriggerPage,
    identifier: DealTriggerIdentifier,
    actionType: String = "button_tap",
    resId: String,
    entityType: String = "restaurant"
) {
    sendTrackingEvent(
        eventName = name.value,
        pageName = page.value,
        triggerIdentifier = identifier.value,
        actionType = actionType,
        resId = resId,
        entityType = entityType
    )
}

private fun sendTrackingEvent(eventName: String, pageName: String, triggerIdentifier: String, actionType: String = "button_tap", resId: String, entityType: String = "restaurant") {
    // Maps page to category, action type to label, trigger identifier to source, resId to tag and
    // entity type to screen; for example, trackPayButtonClick(7) sends category deal_cart, name
    // pay, label button_tap, source pay_button_clicked, tag 7 and screen restaurant.
    EventInfo.builder()
        .setCategory(pageName)
        .setEventName(eventName)
        .setLabel(actionType)
        .setSource(triggerIdentifier)
        .setTag(resId)
        .setScreen(entityType)
        .send()
}
