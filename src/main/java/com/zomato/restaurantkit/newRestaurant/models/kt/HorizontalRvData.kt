package com.zomato.restaurantkit.newRestaurant.models.kt

import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.mvvm.data.position.ItemPositionListener

/**
 * One row of the page that holds a horizontal list of items, shown with spanCount rows of items.
 */
open class HorizontalRvData<ITEM : RvItem?>(list: List<ITEM>?, private val dataType: Int) : RvItem {

    var horizontalRvItems: List<ITEM> = list ?: ArrayList()
    var spanCount: Int = 1

    init {
        // Marks the items for a single row. A caller with more rows calls setSpanCountAndUpdate
        // again with that count.
        setSpanCountAndUpdate(1)
    }

    override fun getType(): Int = dataType

    /**
     * Marks the items of the first and the last of spanCount rows, for their edge padding.
     */
    fun setSpanCountAndUpdate(spanCount: Int) {
        this.spanCount = spanCount
        val size = horizontalRvItems.size
        for (i in 0 until size) {
            val listener = horizontalRvItems[i] as? ItemPositionListener ?: continue
            // With 5 items and spanCount 2, items 0 and 1 are first and items 3 and 4 are last. A
            // lone item is both.
            if (i < spanCount) listener.setFirstItemData(true)
            if (i >= size - spanCount) listener.setLastItemData(true)
        }
    }
}
