/*
 * Inflates cart_clickable_bill_item into a CartClickableBillItemViewHolder and binds
 * CartClickableBillItemData to it. The listener is non-null here, and the single instance given to
 * the constructor is shared by every holder this renderer creates.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickableBillItemData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartClickableBillItemViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CartClickableBillItemRenderer(private val cartClickableBillItemClickListener: CartClickableBillItemViewHolder.CartClickableBillItemClickListener)
    : ViewRenderer2<CartClickableBillItemData, CartClickableBillItemViewHolder>(CartClickableBillItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = CartClickableBillItemViewHolder(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.cart_clickable_bill_item, parent, false),
            cartClickableBillItemClickListener
    )

    /**
     * Runs the superclass step first and then the holder's own bind; a null holder gets only the
     * first step.
     */
    override fun bindView(item: CartClickableBillItemData, viewHolder: CartClickableBillItemViewHolder?) {
        super.bindView(item, viewHolder)

        viewHolder?.bind(item)
    }
}
