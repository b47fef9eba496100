/*
 * Tells ListAdapter whether two rows are the same entry and whether that entry needs rebinding.
 */
package payments.zomato.paymentkit.paymentmethodsv2.recyclerview

import androidx.recyclerview.widget.DiffUtil

class PaymentMethodDiffCallback : DiffUtil.ItemCallback<PaymentMethodViewItem>() {

    override fun areContentsTheSame(
        oldItem: PaymentMethodViewItem,
        newItem: PaymentMethodViewItem
    ): Boolean {
        // Data class equality compares only the wrapped model, through that model's own equals.
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: PaymentMethodViewItem,
        newItem: PaymentMethodViewItem
    ): Boolean {
        // Identity rests on itemId alone, so rows of different subtypes that share an id count as
        // the same entry.
        return oldItem.itemId == newItem.itemId
    }

}
