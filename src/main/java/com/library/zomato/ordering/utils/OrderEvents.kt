package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventType

/**
 * Singleton EventType marker with no state of its own.
 */
object OrderEvents : EventType {
    /** The server refused a gold purchase. */
    object GOLD_PURCHASE_FAILED : EventType
}
