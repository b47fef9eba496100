/*
 * Renders a cart separator row whose look comes entirely from the cart_separator_side_padding
 * layout. Its holder is a plain ViewHolder with no bind method of its own. bindView passes through
 * bindSeparatorSidePadding, which only runs the base bind, so nothing about the row changes per
 * item.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.cart.CartSeparatorSidePaddingData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CartSeparatorSidePaddingRenderer : ViewRenderer2<CartSeparatorSidePaddingData, CartSeparatorSidePaddingRenderer.SeparatorSidePaddingViewHolder>(CartSeparatorSidePaddingData::class.java) {
    override fun createViewHolder(parent: ViewGroup): SeparatorSidePaddingViewHolder {
        // Inflated with attachToRoot false so the RecyclerView attaches it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cart_separator_side_padding, parent, false)
        return SeparatorSidePaddingViewHolder(view)
    }

    /**
     * Holds just the inflated view, since no field is set at bind time.
     */
    class SeparatorSidePaddingViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    //region bindData fun
    override fun bindView(
        data: CartSeparatorSidePaddingData,
        holder: SeparatorSidePaddingViewHolder?
    ) {
        data as CartSeparatorSidePaddingData

        bindSeparatorSidePadding(data, holder)
    }

    fun bindSeparatorSidePadding(data: CartSeparatorSidePaddingData, holder: SeparatorSidePaddingViewHolder?) {
        // The base bind is the only work done; no data field reaches the view.
        super.bindView(data, holder)
    }
    //endregion
}
