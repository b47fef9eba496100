/*
 * Turns each CartApplyPromoData row into a CartApplyPromoViewHolder inflated from
 * cart_promo_apply. The data class given to ViewRenderer2 ties this renderer to that row type, and
 * every holder it creates gets the one listener held by this renderer.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.menucart.rv.data.cart.CartApplyPromoData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartApplyPromoViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * The listener may be null and is passed to each holder unchanged.
 */
class CartApplyPromoRenderer(private val clickListener: CartApplyPromoViewHolder.CartApplyPromoClickListener?)
    : ViewRenderer2<CartApplyPromoData, CartApplyPromoViewHolder>(CartApplyPromoData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = CartApplyPromoViewHolder(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.cart_promo_apply, parent, false),
            clickListener
    )

    override fun bindView(item: CartApplyPromoData, viewHolder: CartApplyPromoViewHolder?) {
        super.bindView(item, viewHolder)

        // A null holder is skipped, so nothing is bound.
        viewHolder?.bind(item)
    }
}
