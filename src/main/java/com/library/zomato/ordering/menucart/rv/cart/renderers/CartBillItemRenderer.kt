/*
 * Creates CartBillViewHolder rows from cart_bill_item and binds CartBillItemData into them; unlike
 * most renderers here it takes no listener, so each holder gets only its view.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CartBillItemRenderer: ViewRenderer2<CartBillItemData, CartBillViewHolder>(CartBillItemData::class.java) {

    /**
     * Passing false for attachToRoot uses the parent's layout params but leaves attaching the view
     * to RecyclerView.
     */
    override fun createViewHolder(parent: ViewGroup) = CartBillViewHolder(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.cart_bill_item, parent, false)
    )

    override fun bindView(item: CartBillItemData, viewHolder: CartBillViewHolder?) {
        super.bindView(item, viewHolder)

        // Runs only when a holder is present.
        viewHolder?.bind(item)
    }
}
