/*
 * Renders cart tip rows. It inflates the cart_tip layout into a CartTipViewHolder that is wired to
 * the given tip listener. A normal bind passes the full CartTipData to the holder, while a partial
 * rebind applies each payload to update the total, highlight a pill or clear the highlight.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartTipData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartTipViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CartTipRenderer(private val listener: CartTipViewHolder.TipActionListener) :
    ViewRenderer2<CartTipData, CartTipViewHolder>(CartTipData::class.java) {

    override fun createViewHolder(parent: ViewGroup): CartTipViewHolder = CartTipViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.cart_tip, parent, false), listener
    )

    override fun bindView(item: CartTipData, holder: CartTipViewHolder?) {
        super.bindView(item, holder)
        holder?.bindTipData(item)
    }

    override fun rebindView(item: CartTipData, holder: CartTipViewHolder?, payloads: List<Any>) {
        super.rebindView(item, holder, payloads)
        // Payloads run in list order, so a highlight followed by an unhighlight leaves no pill
        // highlighted; payloads of any other type are ignored.
        payloads.forEach { task ->
            when (task) {
                is CartTipData.CartTipPayload.UpdateTipTotalPayload -> holder?.updateTotal(task.newTotal)
                is CartTipData.CartTipPayload.HighlightTipPayload -> holder?.setHighlightPill(task.index, task.bgColor, task.textColor)
                is CartTipData.CartTipPayload.UnhighlightTipPayload -> holder?.clearHighlightPill()
            }
        }
    }
}
