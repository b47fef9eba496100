/*
 * Shows a promo error message with a title, a subtitle and a button whose label and color come
 * from the data. Tapping the button reports the row's state to the optional listener.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartPromoErrorData
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData

class CartPromoErrorViewHolder(itemView: View, val clickListener: CartPromoErrorClickListener?) : RecyclerView.ViewHolder(itemView) {
    private val titleView: ZTextView = itemView.findViewById(R.id.title)
    private val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)
    private val promoButton: ZButton = itemView.findViewById(R.id.button)

    interface CartPromoErrorClickListener {
        fun onPromoErrorAction(state: String)
    }

    fun bind(promoErrorData: CartPromoErrorData) {
        titleView.bindZTextData(ZTextData.create(24, textData = promoErrorData.title))
        subtitleView.bindZTextData(ZTextData.create(12, textData = promoErrorData.subtitle))

        val buttonTitle = promoErrorData.buttonTitle?.text
        // A missing buttonTitle or a null or empty label hides the button.
        if (buttonTitle.isNullOrEmpty()) {
            promoButton.visibility = View.GONE
        }
        else {
            promoButton.visibility = View.VISIBLE
            promoButton.text = buttonTitle
            // buttonTitle is non-null here because its text was non-empty, so the color comes from
            // the same object as the label.
            promoButton.setButtonColorData(promoErrorData.buttonTitle?.color)
        }

        // The listener is set on every bind, even when the button is hidden. With no listener, the
        // tap does nothing.
        promoButton.setOnClickListener {
            clickListener?.onPromoErrorAction(promoErrorData.state)
        }
    }
}
