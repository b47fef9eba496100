/*
 * Looks up and holds the child views of a payment method button, so callers can fill its title,
 * name, image, description and change label from one lookup; each is null if the layout lacks that
 * id.
 */
package payments.zomato.paymentkit.topupwallet.view

import android.view.View
import android.widget.ImageView
import payments.zomato.baseui.atoms.textviews.PaymentsTextView
import payments.zomato.paymentkit.R

class PaymentMethodViewHolder(view: View) {
    val titleView: PaymentsTextView? = view.findViewById(R.id.PaymentMethodButtonTitle)
    val nameView: PaymentsTextView? = view.findViewById(R.id.PaymentMethodButtonName)
    val imageView: ImageView? = view.findViewById(R.id.PaymentMethodImageView)
    val descriptionView: PaymentsTextView? = view.findViewById(R.id.PaymentMethodButtonDescription)
    val changeView: PaymentsTextView? = view.findViewById(R.id.PaymentMethodButtonChange)
}
