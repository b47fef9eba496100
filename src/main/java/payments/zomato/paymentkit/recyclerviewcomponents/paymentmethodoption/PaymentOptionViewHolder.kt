/*
 * Renders one PaymentOption as a RecyclerView row and passes taps to an optional listener. create
 * inflates the row, then bind sets texts, image, loader and enabled state, dims the children of
 * inactive options, and attaches two click handlers: one for the whole row and one for the right
 * icon.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import androidx.recyclerview.widget.RecyclerView
import payments.zomato.bindText
import payments.zomato.find
import payments.zomato.loadImage
import payments.zomato.setVisible
import payments.zomato.baseui.atoms.textviews.PaymentsTextView
import payments.zomato.paymentkit.R
import payments.zomato.ui.android.iconFonts.IconFontTextView

/**
 * Payment Options Row (Default rendered Cards/Banks/Wallets)
 */
class PaymentOptionViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    private val container: ConstraintLayout by find(view, R.id.container)
    private val optionLogoImage: ImageView by find(view, R.id.option_logo)
    private val titleText: PaymentsTextView by find(view, R.id.title)
    private val subtitleText: PaymentsTextView by find(view, R.id.subtitle)
    private val descriptionText: PaymentsTextView by find(view, R.id.description)
    private val refreshLoader: ProgressBar by find(view, R.id.refresh_loader)
    private val rightIconText: IconFontTextView by find(view, R.id.right_icon)

    fun bind(item: PaymentOption, listener: PaymentOptionListener?) {
        bindTexts(item)
        bindClickListeners(item, listener)
    }

    private fun bindTexts(item: PaymentOption) {
        // The row is enabled only when the option is active and has an action, so an active option
        // with a null action stays disabled.
        container.isEnabled = item.status && item.action != null
        // The right icon depends on status alone and ignores action.
        rightIconText.isEnabled = item.status
        optionLogoImage.loadImage(item.imageUrl)
        titleText.bindText(item.title)
        subtitleText.bindText(item.subtitle, item.subtitleColour)
        descriptionText.bindText(item.description, item.descriptionColour)
        rightIconText.bindText(item.rightIcon)
        refreshLoader.setVisible(item.refreshingLoader)
        updateAlpha(item)
    }

    private fun updateAlpha(item: PaymentOption) {
        container.forEach {
            // Each direct child of the container is set to full opacity when active or half when
            // inactive; the container itself is not changed. Setting 1f again matters because
            // holders are reused.
            it.alpha = if(item.status) 1f else 0.5f
        }
    }

    private fun bindClickListeners(item: PaymentOption, listener: PaymentOptionListener?) {
        // Listeners are reassigned on every bind, so a recycled holder reports its current item;
        // with a null listener, taps do nothing.
        container.setOnClickListener {
            listener?.onItemClick(item)
        }
        rightIconText.setOnClickListener {
            listener?.onItemViewClick(it, item)
        }
    }

    /**
     * Two click listeners for payment options
     */
    interface PaymentOptionListener {
        fun onItemClick(item: PaymentOption)
        fun onItemViewClick(view: View, item: PaymentOption)
    }

    /**
     * create returns the base ViewHolder type, so callers must cast it before calling bind.
     */
    companion object FACTORY {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder =
                PaymentOptionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.payments_payment_option_item, parent, false))
    }

}
