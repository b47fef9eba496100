package com.library.zomato.ordering.menucart.gold.helpers

import com.library.zomato.jumbo2.JumboAnalytics

object GoldTrackingHelper {

    /**
     * Booleans are sent as "1" or "0" rather than "true" or "false".
     */
    fun trackPlanPageClicked(category: Int, isActive: Boolean, source: Int) {
        JumboAnalytics.EventRequest.builder()
            .eventName("O2GoldPlanPageClicked")
            .firstValue(category.toString())
            .secondValue(if (isActive) "1" else "0")
            .thirdValue(getContainerName(source))
            .build()
    }

    fun trackPlanAddToCart(category: Int, action: Int, source: Int) {
        JumboAnalytics.EventRequest.builder()
            .eventName("O2GoldPlanAddToCart")
            .firstValue(category.toString())
            .secondValue(action.toString())
            .thirdValue(getContainerName(source))
            .build()
    }

    /**
     * The amount is sent as its Double string, so 49.0 becomes "49.0", not a formatted price.
     */
    fun trackGoldUnlocked(category: Int, action: Int, source: Int, isCartStateSubscription: Boolean, subscriptionAmount: Double) {
        JumboAnalytics.EventRequest.builder()
            .eventName("O2GoldUnlocked")
            .firstValue(category.toString())
            .secondValue(action.toString())
            .thirdValue(getContainerName(source))
            .fourthValue(if (isCartStateSubscription) "1" else "0")
            .fifthValue(subscriptionAmount.toString())
            .sixthValue(getSourceLabel(source))
            .build()
    }

    fun trackGoldRemoved(category: Int, action: Int, source: Int) {
        JumboAnalytics.EventRequest.builder()
            .eventName("O2GoldRemoved")
            .firstValue(category.toString())
            .secondValue(action.toString())
            .thirdValue(getContainerName(source))
            .fourthValue(getSourceLabel(source))
            .build()
    }

    // Maps the unlock source to the UI element that triggered it
    private fun getSourceLabel(source: Int): String {
        // Source codes are shared with getContainerName, so a new code needs a branch in both
        // maps. Any unlisted code gives an empty label.
        return when (source) {
            0 -> "fab"

            1,
            2 -> "card"

            7 -> "popup"

            8,
            9 -> "snackbar"

            else -> ""
        }
    }

    // Maps the unlock source to the screen it came from
    private fun getContainerName(source: Int): String {
        // Each code here also has a label in getSourceLabel. For example, 9 gives container "cart"
        // and label "snackbar", and 0 gives "menu" and "fab". Unknown codes give an empty string.
        return when (source) {
            2,
            7,
            9 -> "cart"

            0,
            1,
            8 -> "menu"

            else -> ""
        }
    }
}
