/*
 * Inflates cart_info_text into a CartInfoTextViewHolder and binds CartInfoTextData to it; no
 * listener is involved, so this renderer gives the row no click path.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.menucart.rv.data.cart.CartInfoTextData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartInfoTextViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CartInfoTextRenderer : ViewRenderer2<CartInfoTextData, CartInfoTextViewHolder>(CartInfoTextData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = CartInfoTextViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cart_info_text, parent, false)
    )

    override fun bindView(item: CartInfoTextData, viewHolder: CartInfoTextViewHolder?) {
        super.bindView(item, viewHolder)

        // Does nothing if the holder is null.
        viewHolder?.bind(item)
    }
}
