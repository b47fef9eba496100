/*
 * Binds OrderPromo data to a PromoViewHolder built from the promo header layout. The injected
 * PromoInteraction is passed in when the holder is created, so the holder has it before any bind.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.data.OrderPromo
import com.library.zomato.ordering.menucart.rv.viewholders.PromoViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * Promo header renderer for menu rv item.
 */
class PromoHeaderRenderer(private val communicator: PromoViewHolder.PromoInteraction) :
    ViewRenderer2<OrderPromo, PromoViewHolder>(OrderPromo::class.java) {

    override fun createViewHolder(parent: ViewGroup): PromoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_promo_header, parent, false)
        return PromoViewHolder(view, communicator)
    }

    override fun bindView(item: OrderPromo, holder: PromoViewHolder?) {
        super.bindView(item, holder)
        // Nothing happens when the holder is null. All view updates for the promo happen inside
        // the holder.
        holder?.bind(item)
    }
}
