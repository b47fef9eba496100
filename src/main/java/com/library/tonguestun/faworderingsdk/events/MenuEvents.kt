package com.library.tonguestun.faworderingsdk.events

import com.zomato.commons.events.EventType

/**
 * Event type keys published by the menu. An item's quantity change carries Pair(itemId, quantity)
 * and shares its key with the other item quantity publishers, so the home screen hears it.
 */
object MenuEvents {
    /**
     * Reuses an existing key instead of a new object, so anyone subscribed to that key also hears
     * these changes.
     */
    val ITEM_QUANTITY_UPDATED: EventType = KeyProviderC
}
