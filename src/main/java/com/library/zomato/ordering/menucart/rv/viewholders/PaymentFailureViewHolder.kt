/*
 * Shows a payment-failure panel whose root view may be null. Its title, description and two
 * buttons are looked up once, and each lookup is null when the root is. The buttons are wired to
 * the interaction in `init`, and `bind` only fills in text. When a view or the interaction is
 * null, the matching step does nothing.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.R
import android.view.View
import com.library.zomato.ordering.menucart.rv.data.PaymentFailureData
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.orEmpty

class PaymentFailureViewHolder(private val rootView: View?, private val interaction: PaymentFailureInteraction?) {

    private val titleView: ZTextView? = rootView?.findViewById(R.id.title)
    private val descriptionView: ZTextView? = rootView?.findViewById(R.id.description)

    private val retryButton: ZButton? = rootView?.findViewById(R.id.retry_button)
    private val changeButton: ZButton? = rootView?.findViewById(R.id.change_button)

    /**
     * Listeners are attached once at construction, so calling `bind` repeatedly never stacks extra
     * listeners, and taps are forwarded even before the first `bind`.
     */
    init {
        retryButton?.setOnClickListener {
            interaction?.onRetryClicked()
        }
        changeButton?.setOnClickListener {
            interaction?.onChangeClicked()
        }
    }

    fun setVisible(visible: Boolean) {
        // `GONE` rather than `INVISIBLE`, so a hidden panel takes up no layout space.
        rootView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun bind(paymentFailureData: PaymentFailureData) {
        // Only the two buttons are meant to react to taps, so the root itself is marked
        // non-clickable.
        rootView?.isClickable = false
        // `orEmpty` turns a null field into an empty string, so a missing value clears the text
        // left by an earlier `bind` instead of keeping it.
        titleView?.text = paymentFailureData.title.orEmpty()
        descriptionView?.text = paymentFailureData.message.orEmpty()
        retryButton?.text = paymentFailureData.tryAgainText.orEmpty()
        changeButton?.text = paymentFailureData.buttonText.orEmpty()
    }

    interface PaymentFailureInteraction {
        fun onRetryClicked()
        fun onChangeClicked()
    }
}
