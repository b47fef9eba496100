/*
 * Draws one removable line of the cart bill: the title and cost with colors from the data, plus a
 * remove label. Tapping the label reports the item's title, type and added flag to the listener.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.atom.ZTextView

class CartRemovableBillItemViewHolder(itemView: View, val cartRemovableBillItemRemoveListener: RemovableBillItemRemoveListener) : RecyclerView.ViewHolder(itemView) {
    private val titleView: ZTextView = itemView.findViewById(R.id.title)
    private val actionView: ZTextView = itemView.findViewById(R.id.action)
    private val priceView: ZTextView = itemView.findViewById(R.id.price)

    interface RemovableBillItemRemoveListener {
        fun onRemoveClicked(title: String, billItemType: String, added: Boolean)
    }

    fun bind(cartRemovableBillItemWithPopupData: CartRemovableBillItemData) {
        titleView.text = cartRemovableBillItemWithPopupData.title
        // The colors go straight to setTextColor, so titleColor and costColor are used as resolved
        // color values rather than resource ids.
        titleView.setTextColor(cartRemovableBillItemWithPopupData.titleColor)
        priceView.text = cartRemovableBillItemWithPopupData.cost
        priceView.setTextColor(cartRemovableBillItemWithPopupData.costColor)
        actionView.text = cartRemovableBillItemWithPopupData.removeText

        // Only the remove label gets a listener from this bind. The rest of the row has none set
        // here.
        actionView.setOnClickListener {
            cartRemovableBillItemRemoveListener.onRemoveClicked(cartRemovableBillItemWithPopupData.title, cartRemovableBillItemWithPopupData.billItemType, cartRemovableBillItemWithPopupData.added)
        }

        // Applied on every bind, so the row always ends up with the bill background.
        itemView.setBackgroundColor(ResourceUtils.getColor(R.color.cart_bill_background))
    }
}
