/*
 * Creates and binds the cart row for CartRemovableBillItemWithPopupData. createViewHolder inflates
 * cart_removable_bill_item_with_popup into a CartRemovableBillItemWithPopupViewHolder that is
 * given the renderer's RemovableBillItemWithPopupListener. bindView goes to
 * bindRemovableBillItemWithPopup, which runs the base bind and then the holder's bind.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartRemovableBillItemWithPopupViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CartRemovableBillItemWithPopupRenderer(
    private val cartRemovableBillItemWithPopupRemoveListener: CartRemovableBillItemWithPopupViewHolder.RemovableBillItemWithPopupListener
) : ViewRenderer2<CartRemovableBillItemWithPopupData, CartRemovableBillItemWithPopupViewHolder>(CartRemovableBillItemWithPopupData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = createRemovableBillItemWithPopupViewHolder(parent)

    fun createRemovableBillItemWithPopupViewHolder(parent: ViewGroup): CartRemovableBillItemWithPopupViewHolder {
        // Inflating with the parent but attachToRoot false yields correct layout params while
        // leaving attachment to the RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cart_removable_bill_item_with_popup, parent, false)
        // The listener is non-null and shared by all holders this renderer creates.
        return CartRemovableBillItemWithPopupViewHolder(view, cartRemovableBillItemWithPopupRemoveListener)
    }

    override fun bindView(data: CartRemovableBillItemWithPopupData, holder: CartRemovableBillItemWithPopupViewHolder?) = bindRemovableBillItemWithPopup(data, holder)

    fun bindRemovableBillItemWithPopup(data: CartRemovableBillItemWithPopupData, holder: CartRemovableBillItemWithPopupViewHolder?) {
        // Runs even when holder is null; the safe call below then skips the holder step.
        super.bindView(data, holder)
        holder?.bind(data)
    }

}
