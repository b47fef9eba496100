/*
 * Holds one recommended menu item for the cart carousel. It reuses menu-item price and quantity
 * data and adds a restaurant id, a pickup flag and a line-count text. It reports the
 * recommendation list view type so the renderer builds a card for it. It logs one impression,
 * using pickup or delivery event names by the flag.
 */
package com.library.zomato.ordering.nitro.cart.recommendations.models

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.MenuPageMenuItemRvData
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker

class CartRecommendationItem(
    val resId: Int,
    menuItem: ZMenuItem,
    quantity: Double,
    val maxLineText: String,
    val isPickup: Boolean,
    currency: String
) : MenuPageMenuItemRvData(), RvItem, ImpressionTracker {

    /**
     * Set on the first logged impression, so shouldTrack then returns false and later scrolls do
     * not log again.
     */
    var isTracked: Boolean = false

    init {
        // Rounded prices are turned off and the currency is set before the item data and quantity
        // are applied.
        showRoundedPrices = false
        setCurrency(currency)
        setData(menuItem, quantity)
    }

    override fun shouldTrack() = !isTracked

    override fun trackImpression(position: Int) {
        isTracked = true
        // A missing item or id logs an empty action instead of skipping the event.
        val itemId = this.data?.id ?: ""
        // Restaurant 12 at position 3 logs category "12" and label "3".
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName(if (isPickup) PU_IMPRESSION_TRACK else O2_IMPRESSION_TRACK)
                .setCategory(resId.toString())
                .setAction(itemId)
                .setLabel(position.toString())
                .build()
        )
    }

    override fun getType(): Int {
        return CartRecommendationList.viewType
    }

    companion object {
        const val PU_CLICK_TRACK = "PUCartRecommendationItemClicked"
        const val PU_IMPRESSION_TRACK = "PUCartRecommendationItemImpression"
        const val O2_CLICK_TRACK = "O2CartRecommendationItemClicked"
        const val O2_IMPRESSION_TRACK = "O2CartRecommendationItemImpression"
    }
}
