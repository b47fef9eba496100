/*
 * Creates and binds the cart row for CartRemovableBillItemData. createViewHolder inflates
 * cart_removable_bill_item and builds a CartRemovableBillItemViewHolder carrying the renderer's
 * remove listener. bindView delegates to bindRemovableBillItem, which calls the base bind and then
 * the holder's bind.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartRemovableBillItemViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CartRemovableBillItemRenderer(
    private val cartRemovableBillItemWithPopupRemoveListener: CartRemovableBillItemViewHolder.RemovableBillItemRemoveListener
) : ViewRenderer2<CartRemovableBillItemData, CartRemovableBillItemViewHolder>(CartRemovableBillItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = createRemovableBillItemViewHolder(parent)

    fun createRemovableBillItemViewHolder(parent: ViewGroup): CartRemovableBillItemViewHolder {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the view to the list.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cart_removable_bill_item, parent, false)
        // Every holder receives the same listener object, which is non-null here, unlike the
        // nullable listeners in the promo error renderer.
        return CartRemovableBillItemViewHolder(view, cartRemovableBillItemWithPopupRemoveListener)
    }

    override fun bindView(data: CartRemovableBillItemData, holder: CartRemovableBillItemViewHolder?) = bindRemovableBillItem(data, holder)

    fun bindRemovableBillItem(data: CartRemovableBillItemData, holder: CartRemovableBillItemViewHolder?) {
        // Base bind first, then the holder; a null holder skips only the holder call.
        super.bindView(data, holder)
        holder?.bind(data)
    }

}
