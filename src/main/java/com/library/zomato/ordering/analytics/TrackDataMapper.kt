/*
 * Extension functions that turn menu items, cart menu items and order items into MenuItemTrackData
 * for analytics. Each one catches any exception, logs it to ZCrashLogger and returns an empty
 * record with zero quantity and price instead of throwing.
 */
package com.library.zomato.ordering.analytics

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.commons.logging.ZCrashLogger

/**
 * Quantity is always 1 here. A null or empty fbSlug falls back to the item id.
 */
fun MenuItemData.toTrackData(): MenuItemTrackData {
    return try {
        MenuItemTrackData(
            fbSlug = this.fbSlug.takeIf { it.isNullOrEmpty().not() } ?: this.id,
            quantity = 1,
            price = this.price,
            type = this.type
        )
    } catch (e: Exception) {
        ZCrashLogger.logException(e)
        MenuItemTrackData("", 0, 0.0, "")
    }
}

/**
 * Unlike the MenuItemData mapper, this one takes the quantity from the item itself.
 */
fun ZMenuItem.toTrackData(): MenuItemTrackData {
    return try {
        MenuItemTrackData(
            fbSlug = this.fbSlug.takeIf { it.isNotEmpty() } ?: this.id,
            quantity = this.quantity,
            price = this.price,
            type = this.type
        )
    } catch (e: Exception) {
        ZCrashLogger.logException(e)
        MenuItemTrackData("", 0, 0.0, "")
    }
}

/**
 * The price is the unit cost, not multiplied by the quantity. An empty fbSlug falls back to
 * item_id.
 */
fun OrderItem.toTrackData(): MenuItemTrackData {
    return try {
        MenuItemTrackData(
            fbSlug = this.fbSlug.takeIf { it.isNotEmpty() } ?: this.item_id,
            quantity = this.quantity,
            price = this.unit_cost,
            type = this.type
        )
    } catch (e: Exception) {
        ZCrashLogger.logException(e)
        MenuItemTrackData("", 0, 0.0, "")
    }
}
