/*
 * Creates and binds the cart row for CartPromoNotApplicableData, reusing PromoDisabledViewHolder
 * with the item_promo_disabled layout. The nullable listener is handed to each holder at creation.
 * bindView forwards to bindPromoNotApplicable, which runs the base bind and then the holder's
 * bind.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.cart.CartPromoNotApplicableData
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.PromoDisabledViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CartPromoNotApplicableRenderer(
    private val clickListener: PromoDisabledViewHolder.PromoDisabledListener?
) : ViewRenderer2<CartPromoNotApplicableData, PromoDisabledViewHolder>(CartPromoNotApplicableData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = createPromoDisabledViewHolder(parent)

    fun createPromoDisabledViewHolder(parent: ViewGroup): PromoDisabledViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_promo_disabled, parent, false)
        // The listener is fixed per holder when it is created, so swapping listeners means
        // creating a new renderer.
        return PromoDisabledViewHolder(view, clickListener)
    }

    override fun bindView(data: CartPromoNotApplicableData, holder: PromoDisabledViewHolder?) = bindPromoNotApplicable(data, holder)

    fun bindPromoNotApplicable(data: CartPromoNotApplicableData, holder: PromoDisabledViewHolder?) {
        // The base step comes first, and with a null holder it is the only step that runs.
        super.bindView(data, holder)
        holder?.bind(data)
    }

}
