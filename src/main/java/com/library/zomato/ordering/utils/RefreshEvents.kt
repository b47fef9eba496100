package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventType

/**
 * Singleton EventType marker with no state of its own.
 */
object RefreshEvents : EventType {
    /** A gold membership was bought; pages showing the membership reload. */
    object GOLD_PURCHASED : EventType

    /** The gold cart finished a purchase. */
    object GOLD_PURCHASE_COMPLETE : EventType

    /** The gold plans page closes (its data is stale). */
    object GOLD_PLAN_REFRESH : EventType
}
