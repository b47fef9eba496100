/*
 * Creates and binds the cart row for CartPromoErrorData by inflating cart_promo_error into a
 * CartPromoErrorViewHolder. The listener may be null and is passed to every holder as given.
 * bindView forwards to bindPromoError, which calls the base bind first and then the holder's bind.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.cart.CartPromoErrorData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartPromoErrorViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CartPromoErrorRenderer(
    private val removeClickListener: CartPromoErrorViewHolder.CartPromoErrorClickListener?
) : ViewRenderer2<CartPromoErrorData, CartPromoErrorViewHolder>(CartPromoErrorData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = createPromoErrorViewHolder(parent)

    fun createPromoErrorViewHolder(parent: ViewGroup): CartPromoErrorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cart_promo_error, parent, false)
        // All holders made by this renderer share the one listener instance it was constructed
        // with.
        return CartPromoErrorViewHolder(view, removeClickListener)
    }

    override fun bindView(data: CartPromoErrorData, holder: CartPromoErrorViewHolder?) = bindPromoError(data, holder)

    fun bindPromoError(data: CartPromoErrorData, holder: CartPromoErrorViewHolder?) {
        super.bindView(data, holder)
        // With a null holder this does nothing, while the base bind above has already run.
        holder?.bind(data)
    }

}
