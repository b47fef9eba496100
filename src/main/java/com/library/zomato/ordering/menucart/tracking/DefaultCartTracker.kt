/*
 * Implements CartTracker by passing each call on to a static analytics helper. Most methods go to
 * OrderAnalyticsTracker. trackOrder, untrackOrder and trackItemSearchForOrderType go to
 * MenuTracker instead. The object holds no state, so its calls can be made in any order.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.utils.OrderAnalyticsTracker

object DefaultCartTracker : CartTracker {

    override fun trackButton(trackingId: Int, buttonTitle: String, isEnabled: Boolean) {
        OrderAnalyticsTracker.trackSdkRoutedAltLabelEvent(trackingId, buttonTitle, isEnabled)
    }

    override fun trackItemInTab(
        id: Int,
        parentItemId: String,
        menuItem: ZMenuItem,
        tabTitle: String,
        quantityChange: Int,
        updatedQuantity: Boolean
    ) {
        // Only the item's id and dishCategoryRank are sent from menuItem; the rest of the item is
        // not used here.
        OrderAnalyticsTracker.trackSdkRoutedItemCountEvent(
            id,
            parentItemId,
            menuItem.id,
            menuItem.dishCategoryRank,
            tabTitle,
            quantityChange,
            updatedQuantity
        )
    }

    override fun trackTabSelection(trackingId: Int, tabTitle: String, option: Boolean?) {
        // A null option is reported as false, so the event always gets a definite boolean.
        OrderAnalyticsTracker.trackSdkRoutedLabelEvent(trackingId, tabTitle, option ?: false)
    }

    override fun trackItemSearch(trackingId: Int, item: ZMenuItem, searchParams: String, isSucceed: Boolean) {
        // Unlike the tab and sub-item events, this one also sends the item's categoryName.
        OrderAnalyticsTracker.trackSdkRoutedItemEvent(
            trackingId,
            item.id,
            item.categoryName,
            item.dishCategoryRank,
            searchParams,
            isSucceed
        )
    }

    override fun trackOrder(trackingId: Int, orderType: OrderType, id: String, category: String, sortIndex: Int) {
        // trackOrder is reported as an item-image tap, so anything reading the analytics sees that
        // event name.
        MenuTracker.trackItemImageTapped(trackingId, orderType, id, category, sortIndex)
    }

    override fun untrackOrder(trackingId: Int, orderType: OrderType, id: String, category: String, sortIndex: Int) {
        // untrackOrder is reported as a read-more tap, with the same arguments that trackOrder
        // passes.
        MenuTracker.trackItemReadMoreTapped(trackingId, orderType, id, category, sortIndex)
    }

    override fun trackSubItem(
        trackingId: Int,
        parentItemId: String,
        item: ZMenuItem,
        sortIndex: Int,
        updatedQuantity: Boolean
    ) {
        // trackSubItem and untrackSubItem send the same fields, so the only difference between
        // them is which event is fired.
        OrderAnalyticsTracker.trackSdkRoutedMirroredItemEvent(
            trackingId,
            parentItemId,
            item.id,
            item.dishCategoryRank,
            sortIndex,
            updatedQuantity
        )
    }

    override fun untrackSubItem(
        trackingId: Int,
        parentItemId: String,
        item: ZMenuItem,
        sortIndex: Int,
        updatedQuantity: Boolean
    ) {
        OrderAnalyticsTracker.trackSdkRoutedAltItemEvent(
            trackingId,
            parentItemId,
            item.id,
            item.dishCategoryRank,
            sortIndex,
            updatedQuantity
        )
    }

    override fun trackItemSearchForOrderType(
        trackingId: Int,
        item: ZMenuItem,
        searchParams: String,
        isSucceed: Boolean,
        orderType: OrderType
    ) {
        // Passes the whole ZMenuItem rather than single fields, so MenuTracker chooses which
        // attributes to record.
        MenuTracker.trackZMenuItemToggled(trackingId, item, searchParams, isSucceed, orderType)
    }

}
