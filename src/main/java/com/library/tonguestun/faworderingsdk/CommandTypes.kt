package com.library.tonguestun.faworderingsdk

import com.library.tonguestun.faworderingsdk.events.KeyProviderC as ItemQuantityKey
import com.library.tonguestun.faworderingsdk.events.KeyProviderF as VerificationKey
import com.zomato.commons.events.EventType

/**
 * Event type keys shared by the SDK's screens.
 * ITEM_QUANTITY_CHANGED and KeyProviderC carry Pair(itemId, quantity); CART_ITEM_COUNTER carries
 * Pair(counterId, count); KeyProviderF has no data and tells the verification screens to refresh.
 */
object CommandTypes {
    /**
     * This is a distinct object, so its event type never equals the quantity or verification keys.
     */
    object CART_ITEM_COUNTER : EventType

    /**
     * ITEM_QUANTITY_CHANGED and KeyProviderC are the same object, so listeners of either get
     * events posted under both.
     */
    val ITEM_QUANTITY_CHANGED: EventType = ItemQuantityKey
    val KeyProviderC: EventType = ItemQuantityKey
    val KeyProviderF: EventType = VerificationKey
}
