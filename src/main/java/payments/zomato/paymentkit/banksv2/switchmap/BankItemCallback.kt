/*
 * Lets ListAdapter diff bank rows: rows match by itemId alone and are redrawn only when data-class
 * equality fails.
 */
package payments.zomato.paymentkit.banksv2.switchmap

import androidx.recyclerview.widget.DiffUtil

class BankItemCallback: DiffUtil.ItemCallback<BankViewItem>() {

    override fun areItemsTheSame(oldItem: BankViewItem, newItem: BankViewItem): Boolean {
        return oldItem.itemId == newItem.itemId
    }

    override fun areContentsTheSame(oldItem: BankViewItem, newItem: BankViewItem): Boolean {
        return oldItem == newItem
    }
}
