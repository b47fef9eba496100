/*
 * Creates and binds the cart row for CartPromoAppliedData. createViewHolder inflates
 * cart_promo_applied into a CartPromoAppliedViewHolder that is handed the renderer's single
 * listener. bindView defers to bindPromoApplied, which runs the base bind before passing the data
 * to the holder.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.cart.CartPromoAppliedData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartPromoAppliedViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CartPromoAppliedRenderer(
    private val removeClickListener: CartPromoAppliedViewHolder.CartPromoAppliedClickListener
) : ViewRenderer2<CartPromoAppliedData, CartPromoAppliedViewHolder>(CartPromoAppliedData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = createPromoAppliedViewHolder(parent)

    fun createPromoAppliedViewHolder(parent: ViewGroup): CartPromoAppliedViewHolder {
        // Inflating against parent with attachToRoot false gives the view the parent's layout
        // params without adding it, leaving attachment to the RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cart_promo_applied, parent, false)
        return CartPromoAppliedViewHolder(view, removeClickListener)
    }

    override fun bindView(data: CartPromoAppliedData, holder: CartPromoAppliedViewHolder?) = bindPromoApplied(data, holder)

    fun bindPromoApplied(data: CartPromoAppliedData, holder: CartPromoAppliedViewHolder?) {
        // The base bind always runs, even when holder is null; only the holder step is skipped
        // then.
        super.bindView(data, holder)
        holder?.bind(data)
    }

}
