/*
 * Renders ICartRvItem rows as item_cart views held by CartItemViewHolder, which receives the
 * shared CartRvItemListener to report user actions. Binding runs the base renderer's bindView
 * first and then the holder's own bind.
 */
package com.zomato.ui.android.recyclerViews.universalRV.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zomato.ui.android.R
import com.zomato.ui.android.recyclerViews.universalRV.models.ICartRvItem
import com.zomato.ui.android.recyclerViews.universalRV.viewholders.CartItemViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CartRvRenderer(
    private val listener: CartRvItemListener
) : ViewRenderer2<ICartRvItem, CartItemViewHolder>(ICartRvItem::class.java) {

    override fun createViewHolder(parent: ViewGroup): CartItemViewHolder {
        return inflateViewHolder(parent)
    }

    override fun bindView(item: ICartRvItem, viewHolder: CartItemViewHolder?) {
        bindItem(item, viewHolder)
    }

    private fun inflateViewHolder(parent: ViewGroup): CartItemViewHolder {
        // attachToRoot is false because the RecyclerView attaches the returned view itself. parent
        // is passed only so the layout's params are resolved against it.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_cart, parent, false)
        return CartItemViewHolder(view, listener)
    }

    private fun bindItem(item: ICartRvItem, viewHolder: CartItemViewHolder?) {
        super.bindView(item, viewHolder)
        // A null holder is skipped silently after the base bind.
        viewHolder?.bind(item)
    }
}
