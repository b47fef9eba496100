/*
 * Renders CartOrderItemsData as a CartOrderItemsViewHolder from cart_order_items. It sits next to
 * CartOrderItemRenderer, which handles a single CartOrderItemData, but here the click listener is
 * non-null.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemsData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemsViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CartOrderItemsRenderer(private val cartOrderItemsClickListener: CartOrderItemsViewHolder.CartOrderItemsClickListener)
    : ViewRenderer2<CartOrderItemsData, CartOrderItemsViewHolder>(CartOrderItemsData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = CartOrderItemsViewHolder(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.cart_order_items, parent, false),
            cartOrderItemsClickListener
    )

    /**
     * Runs the superclass step first, then hands the item to the holder if one is present.
     */
    override fun bindView(item: CartOrderItemsData, viewHolder: CartOrderItemsViewHolder?) {
        super.bindView(item, viewHolder)

        viewHolder?.bind(item)
    }
}
