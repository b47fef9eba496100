/*
 * Renders CartBroadSeparatorData as a static cart_broad_separator view; no item data reaches the
 * view, so the holder is an empty anonymous ViewHolder.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.cart.CartBroadSeparatorData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CartBroadSeparatorRenderer
    : ViewRenderer2<CartBroadSeparatorData, RecyclerView.ViewHolder>(CartBroadSeparatorData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cart_broad_separator, parent, false)
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract, and this
        // row has no fields to hold.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun bindView(item: CartBroadSeparatorData, viewHolder: RecyclerView.ViewHolder?) {
        // Only the superclass step runs, since there is nothing to show.
        super.bindView(item, viewHolder)
    }
}
