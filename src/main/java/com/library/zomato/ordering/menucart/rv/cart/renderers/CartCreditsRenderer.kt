/*
 * Builds CartCreditsViewHolder rows from the cart_credits layout and binds CartCreditsData into
 * them. The non-null credits click listener is given to each holder once, at creation.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.menucart.rv.data.cart.CartCreditsData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartCreditsViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CartCreditsRenderer(
        private val catCreditsClickListener: CartCreditsViewHolder.CartCreditsClickListener
) : ViewRenderer2<CartCreditsData, CartCreditsViewHolder>(CartCreditsData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = CartCreditsViewHolder(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.cart_credits, parent, false),
            catCreditsClickListener
    )

    override fun bindView(item: CartCreditsData, viewHolder: CartCreditsViewHolder?) {
        super.bindView(item, viewHolder)
        // Binding is skipped when the holder is null.
        viewHolder?.bind(item)
    }
}
