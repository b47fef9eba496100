/*
 * Base list item for a collection card in a horizontal list. Position callbacks record whether it
 * is the first or last item, impression tracking is gated by isTracked, and subclasses supply the
 * card's width and height.
 */
package com.application.zomato.baseItemData

import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData
import com.zomato.ui.android.mvvm.data.position.ItemPositionListener
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker
import com.zomato.zdatakit.restaurantModals.ZCollection

abstract class BaseCollectionItemData(var data: ZCollection?, var position: Int) : HorizontalRvListItemData(4), ItemPositionListener, ImpressionTracker {
    var firstDataItem: Boolean = false
    var lastDataItem: Boolean = false
    var isTracked: Boolean = false

    open fun isLastDataItem(): Boolean = lastDataItem

    override fun setLastItemData(lastItem: Boolean) {
        lastDataItem = lastItem
    }

    open fun isFirstDataItem(): Boolean = firstDataItem

    override fun setFirstItemData(firstItem: Boolean) {
        firstDataItem = firstItem
    }

    /**
     * Returns true until isTracked is set; trackImpression is empty here, so the flag changes only
     * when other code assigns it.
     */
    override fun shouldTrack(): Boolean {
        return !isTracked
    }

    override fun trackImpression(ratio: Int) {}

    abstract fun getCardWidth(): Int

    abstract fun getCardHeight(): Int
}
