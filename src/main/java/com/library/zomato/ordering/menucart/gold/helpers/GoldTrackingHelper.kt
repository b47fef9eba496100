/*
 * Builds analytics events for the gold plan through EventRequest, with one event name per user
 * action. Each tracker turns its integer source into a screen label, cart or menu. The unlock and
 * removal trackers also turn it into a UI-element label, and unknown sources give empty strings.
 * onGoldStateChanged compares two GoldState values and runs the matching callback, so
 * trackGoldUnlocked or trackGoldRemoved can be gated on a real transition.
 */
package com.library.zomato.ordering.menucart.gold.helpers

import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.ordering.menucart.gold.data.GoldState

object GoldTrackingHelper {

    /**
     * isActive is sent as action "1" or "0".
     */
    fun trackPlanPageClicked(category: Int, isActive: Boolean, source: Int) {
        EventRequest.builder()
            .setEventName("O2GoldPlanPageClicked")
            .setCategory(category.toString())
            .setAction(if (isActive) "1" else "0")
            .setLabel(getContainerName(source))
            .build()
    }

    fun trackPlanAddToCart(category: Int, action: Int, source: Int) {
        EventRequest.builder()
            .setEventName("O2GoldPlanAddToCart")
            .setCategory(category.toString())
            .setAction(action.toString())
            .setLabel(getContainerName(source))
            .build()
    }

    /**
     * One source fills two fields: the label gets the screen name and the source gets the UI
     * element. The value marks a subscription cart as "1", and the amount goes into extra as its
     * Double text, for example "99.0".
     */
    fun trackGoldUnlocked(category: Int, action: Int, source: Int, isCartStateSubscription: Boolean, subscriptionAmount: Double) {
        EventRequest.builder()
            .setEventName("O2GoldUnlocked")
            .setCategory(category.toString())
            .setAction(action.toString())
            .setLabel(getContainerName(source))
            .setValue(if (isCartStateSubscription) "1" else "0")
            .setExtra(subscriptionAmount.toString())
            .setSource(getSourceLabel(source))
            .build()
    }

    /**
     * Unlike trackGoldUnlocked, this event puts the UI-element label into value.
     */
    fun trackGoldRemoved(category: Int, action: Int, source: Int) {
        EventRequest.builder()
            .setEventName("O2GoldRemoved")
            .setCategory(category.toString())
            .setAction(action.toString())
            .setLabel(getContainerName(source))
            .setValue(getSourceLabel(source))
            .build()
    }

    /**
     * Runs onUnlocked when an action took gold from locked to unlocked and onRemoved when it took
     * it from unlocked to locked; when both states count the same, nothing runs.
     */
    fun onGoldStateChanged(oldState: GoldState?, newState: GoldState?, onUnlocked: () -> Unit, onRemoved: () -> Unit) {
        // Both UNLOCK_COMPLETED and UNLOCK_COMPLETED_BUT_HIDDEN count as unlocked; null or any
        // other state counts as locked. For example, a move from UNLOCK_COMPLETED to
        // UNLOCK_COMPLETED_BUT_HIDDEN runs neither callback.
        val wasUnlocked = oldState == GoldState.UNLOCK_COMPLETED || oldState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN
        val isUnlocked = newState == GoldState.UNLOCK_COMPLETED || newState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN
        if (!wasUnlocked && isUnlocked) onUnlocked() else if (wasUnlocked && !isUnlocked) onRemoved()
    }

    // Maps the unlock source to the UI element that triggered it
    private fun getSourceLabel(source: Int): String {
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
        // Source 2 gives cart and source 1 gives menu, while getSourceLabel maps both to card.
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
