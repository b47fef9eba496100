/*
 * Renders the cart row that invites applying a promo. bind shows the title as a link and sends
 * taps on the whole row to the optional listener, along with the row's popup, click action and
 * state.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.data.cart.CartApplyPromoData
import com.zomato.ui.android.buttons.ZLinkButton
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getPrimaryTextColor

class CartApplyPromoViewHolder(itemView: View, val clickListener: CartApplyPromoClickListener?) : RecyclerView.ViewHolder(itemView) {
    private val linkButton: ZLinkButton = itemView.findViewById(R.id.title)

    interface CartApplyPromoClickListener {
        fun onApplyPromoClick(popupObject: PopupObject?, clickAction: ActionItemData?, state: String)
    }

    fun bind(applyPromoRVData: CartApplyPromoData) {
        // The listener is nullable, so a tap does nothing when there is none. The lambda reads
        // from the data passed to this bind call.
        itemView.setOnClickListener {
            clickListener?.onApplyPromoClick(applyPromoRVData.applyPopupObject, applyPromoRVData.clickAction, applyPromoRVData.state)
        }

        linkButton.setLinkText(applyPromoRVData.title.text)
        // Falls back to the theme's primary text color when the title's color data resolves to
        // none.
        val linkColor = itemView.context.getColorFromData(applyPromoRVData.title.color) ?: itemView.context.getPrimaryTextColor()
        linkButton.setLinkColor(linkColor)
    }
}
