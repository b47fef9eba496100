/*
 * Shows an applied promo with a title, a subtitle and an optional action button. When button data
 * is present, the label and color come from it and a tap passes the row's popup object and state
 * to the listener. Otherwise the button is hidden.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.data.cart.CartPromoAppliedData
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData

class CartPromoAppliedViewHolder(itemView: View, val removeClickListener: CartPromoAppliedClickListener) : RecyclerView.ViewHolder(itemView) {
    private val titleView: ZTextView = itemView.findViewById(R.id.title)
    private val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)
    private val rightTitleView: ZTextView = itemView.findViewById(R.id.right_title)
    private val actionButton: ZButton = itemView.findViewById(R.id.button)

    interface CartPromoAppliedClickListener {
        fun onPromoClick(popupObject: PopupObject?, state: String)
    }

    fun bind(promoAppliedRvData: CartPromoAppliedData) {
        titleView.bindZTextData(ZTextData.create(14, textData = promoAppliedRvData.title))
        subtitleView.bindZTextData(ZTextData.create(12, textData = promoAppliedRvData.subtitle))
        val buttonData = promoAppliedRvData.buttonTitle
        // The button shows whenever buttonTitle is non-null, even if its text is empty.
        if (buttonData != null) {
            actionButton.visibility = View.VISIBLE
            actionButton.text = buttonData.text
            actionButton.setButtonColorData(buttonData.color)
            // The lambda captures this bind's data, so a rebind replaces it with the new row's
            // popup and state.
            actionButton.setOnClickListener {
                removeClickListener.onPromoClick(promoAppliedRvData.popupObject, promoAppliedRvData.state)
            }
        }
        else {
            actionButton.visibility = View.GONE
        }
    }
}
