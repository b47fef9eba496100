/*
 * Callbacks a cart row raises. Quantity changes and removal report the item with its position,
 * while onCartAction reports an action type together with item ids.
 */
package com.zomato.ui.android.recyclerViews.universalRV.renderers

import com.zomato.ui.android.recyclerViews.universalRV.models.ICartRvItem

interface CartRvItemListener {
    fun onQuantityIncreased(item: ICartRvItem, position: Int)
    fun onQuantityDecreased(item: ICartRvItem, position: Int)
    fun onItemRemoved(item: ICartRvItem, position: Int)
    fun onCartAction(actionType: Int, item_id: String, menuItemId: String?)
}
