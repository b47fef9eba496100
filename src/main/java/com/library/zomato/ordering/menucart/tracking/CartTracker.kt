/*
 * Contract for reporting cart and menu interactions such as button states, tab choices, item
 * quantity changes, searches and sub-item changes. Callers pass a trackingId and item context, and
 * each implementation turns them into analytics events.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.OrderType

interface CartTracker {

    fun trackButton(trackingId: Int, buttonTitle: String, isEnabled: Boolean)

    fun trackItemInTab(
        id: Int,
        parentItemId: String,
        menuItem: ZMenuItem,
        tabTitle: String,
        quantityChange: Int,
        updatedQuantity: Boolean
    )

    /**
     * option is nullable, so implementations must handle a missing value.
     */
    fun trackTabSelection(trackingId: Int, tabTitle: String, option: Boolean?)

    fun trackItemSearch(trackingId: Int, item: ZMenuItem, searchParams: String, isSucceed: Boolean)

    fun trackItemSearchForOrderType(
        trackingId: Int,
        item: ZMenuItem,
        searchParams: String,
        isSucceed: Boolean,
        orderType: OrderType
    )

    /**
     * trackOrder and untrackOrder take the same arguments, and only the event each one reports
     * differs.
     */
    fun trackOrder(trackingId: Int, orderType: OrderType, id: String, category: String, sortIndex: Int)

    fun untrackOrder(trackingId: Int, orderType: OrderType, id: String, category: String, sortIndex: Int)

    fun trackSubItem(
        trackingId: Int,
        parentItemId: String,
        item: ZMenuItem,
        sortIndex: Int,
        updatedQuantity: Boolean
    )

    /**
     * Same parameters as trackSubItem, so the two can be used as a pair.
     */
    fun untrackSubItem(
        trackingId: Int,
        parentItemId: String,
        item: ZMenuItem,
        sortIndex: Int,
        updatedQuantity: Boolean
    )

}
