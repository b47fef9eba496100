/*
 * Renders a single CartOrderItemData as a CartOrderItemViewHolder from cart_order_item, passing a
 * nullable item listener to each holder unchanged.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CartOrderItemRenderer(private val clickListener: CartOrderItemViewHolder.CartItemListener?)
    : ViewRenderer2<CartOrderItemData, CartOrderItemViewHolder>(CartOrderItemData::class.java) {

    /**
     * Inflated without attaching, because RecyclerView adds the view itself.
     */
    override fun createViewHolder(parent: ViewGroup) = CartOrderItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cart_order_item, parent, false),
            clickListener
    )

    override fun bindView(item: CartOrderItemData, viewHolder: CartOrderItemViewHolder?) {
        super.bindView(item, viewHolder)

        // Binding is skipped when the holder is null.
        viewHolder?.bind(item)
    }
}
