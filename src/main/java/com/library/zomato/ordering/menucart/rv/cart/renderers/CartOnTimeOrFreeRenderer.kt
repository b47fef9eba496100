/*
 * Creates CartOnTimeOrFreeViewHolder rows and binds CartOnTimeOrFreeData to them, handing each
 * holder the renderer's non-null click listener. Binding runs the ViewRenderer2 step before the
 * holder's own bind.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.menucart.rv.data.cart.CartOnTimeOrFreeData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOnTimeOrFreeViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

/**
 * Renders CartOnTimeOrFreeData rows; the layout id comes from the view holder's LAYOUT_RES_ID, not
 * from R.layout.
 */
class CartOnTimeOrFreeRenderer(private val cartOnTimeOrFreeClickListener: CartOnTimeOrFreeViewHolder.CartOnTimeOrFreeClickListener)
    : ViewRenderer2<CartOnTimeOrFreeData, CartOnTimeOrFreeViewHolder>(CartOnTimeOrFreeData::class.java) {

    /**
     * Passing false for attachToRoot uses the parent's layout params but leaves attaching to
     * RecyclerView.
     */
    override fun createViewHolder(parent: ViewGroup) = CartOnTimeOrFreeViewHolder(
            LayoutInflater.from(parent.context)
                    .inflate(CartOnTimeOrFreeViewHolder.LAYOUT_RES_ID, parent, false),
            cartOnTimeOrFreeClickListener
    )

    override fun bindView(item: CartOnTimeOrFreeData, viewHolder: CartOnTimeOrFreeViewHolder?) {
        super.bindView(item, viewHolder)

        // A null holder is skipped.
        viewHolder?.bind(item)
    }
}
