/*
 * Creates CartExtrasViewHolder rows from cart_extras and binds CartExtrasData into them. The
 * listener's type is declared inside CartExtrasViewHolder.ExtraViewHolder, yet the outer holder is
 * the one that receives it.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.menucart.rv.data.cart.CartExtrasData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartExtrasViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CartExtrasRenderer(
        private val extaClickListener: CartExtrasViewHolder.ExtraViewHolder.ExtraClickListener
) : ViewRenderer2<CartExtrasData, CartExtrasViewHolder>(CartExtrasData::class.java) {

    /**
     * The listener is fixed when the holder is created; bind passes only the item.
     */
    override fun createViewHolder(parent: ViewGroup) = CartExtrasViewHolder(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.cart_extras, parent, false),
            extaClickListener
    )

    override fun bindView(item: CartExtrasData, viewHolder: CartExtrasViewHolder?) {
        super.bindView(item, viewHolder)
        viewHolder?.bind(item)
    }
}
