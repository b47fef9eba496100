/*
 * Draws a removable bill line whose title is a link that can open a popup. bind sets the link text
 * and colors, the cost and the remove label, then chooses what the remove label does. For items
 * whose billItemType equals CartBillViewHolder.popupItemType the label opens the popup; for other
 * items it reports removal. Both popup paths call onPopupClicked with the billItemType and the
 * popup object.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.buttons.ZLinkButton
import com.zomato.ui.lib.atom.ZTextView

class CartRemovableBillItemWithPopupViewHolder(itemView: View, val cartRemovableBillItemRemoveListener: RemovableBillItemWithPopupListener) : RecyclerView.ViewHolder(itemView) {
    private val linkButton: ZLinkButton = itemView.findViewById(R.id.title)
    private val actionView: ZTextView = itemView.findViewById(R.id.action)
    private val priceView: ZTextView = itemView.findViewById(R.id.price)

    interface RemovableBillItemWithPopupListener {
        fun onRemoveClicked(title: String, billItemType: String, added: Boolean)
        fun onPopupClicked(title: String, popupObject: PopupObject)
    }

    fun bind(cartRemovableBillItemWithPopupData: CartRemovableBillItemWithPopupData) {
        linkButton.setLinkText(cartRemovableBillItemWithPopupData.title)
        linkButton.setLinkColor(cartRemovableBillItemWithPopupData.titleColor)
        linkButton.setLinkUnderlineColor(cartRemovableBillItemWithPopupData.titleColor)
        // The title link gets a click handler only when the data carries a popup object.
        cartRemovableBillItemWithPopupData.popupObject?.let {
            popupObject ->
            linkButton.setOnClickListener {
                cartRemovableBillItemRemoveListener.onPopupClicked(cartRemovableBillItemWithPopupData.billItemType, popupObject)
            }
        }

        priceView.text = cartRemovableBillItemWithPopupData.cost
        priceView.setTextColor(cartRemovableBillItemWithPopupData.costColor)
        actionView.text = cartRemovableBillItemWithPopupData.removeText

        // Compared as strings against the value held on CartBillViewHolder. A match makes the
        // remove label a second way to open the popup.
        if(cartRemovableBillItemWithPopupData.billItemType == CartBillViewHolder.popupItemType) {
            actionView.setOnClickListener {
                // The null check happens inside the click, so a popup-type item without a popup
                // object ignores taps on the label.
                cartRemovableBillItemWithPopupData.popupObject?.let {
                    cartRemovableBillItemRemoveListener.onPopupClicked(cartRemovableBillItemWithPopupData.billItemType, it)
                }
            }
        } else {
            // Non-popup items report title, billItemType and the added flag, so the listener knows
            // which item was tapped and its current state.
            actionView.setOnClickListener {
                cartRemovableBillItemRemoveListener.onRemoveClicked(cartRemovableBillItemWithPopupData.title, cartRemovableBillItemWithPopupData.billItemType, cartRemovableBillItemWithPopupData.added)
            }
        }


        itemView.setBackgroundColor(ResourceUtils.getColor(R.color.cart_bill_background))
    }
}
