/*
 * Shows a payment-success panel with a title, a description and one done button. The views are
 * looked up once from a root view that must not be null. `bind` fills in the text and routes the
 * button tap to the interaction given at construction.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.R
import android.view.View
import com.library.zomato.ordering.menucart.rv.data.PaymentSuccessData
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView

class PaymentSuccessViewHolder(private val itemView: View, val interaction: PaymentSuccessInteraction) {

    private val titleView: ZTextView = itemView.findViewById(R.id.title)
    private val descriptionView: ZTextView = itemView.findViewById(R.id.description)

    private val doneButton: ZButton = itemView.findViewById(R.id.done)

    fun setVisible(visible: Boolean) {
        itemView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun bind(paymentSuccessData: PaymentSuccessData) {
        // The root is made non-clickable, so only the done button reacts to taps.
        itemView.isClickable = false
        // Values are assigned as given, without the `orEmpty` step used by the failure panel.
        titleView.text = paymentSuccessData.title
        descriptionView.text = paymentSuccessData.message
        doneButton.text = paymentSuccessData.buttonText
        // The listener is set again on every `bind`, replacing the previous one, so exactly one
        // listener stays attached.
        doneButton.setOnClickListener {
            interaction.onDoneClicked()
        }
    }

    interface PaymentSuccessInteraction {
        fun onDoneClicked()
    }
}
