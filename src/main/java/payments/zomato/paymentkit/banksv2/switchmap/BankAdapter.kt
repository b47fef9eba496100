/*
 * Shows a list of bank rows in a RecyclerView, one row per BankViewItem. getItemViewType turns
 * each item subtype into a code from 1 to 4, onCreateViewHolder turns that code into a matching
 * holder, and onBindViewHolder casts the item at that position to the subtype its holder expects.
 * The codes in those two methods must stay in step. Lists arrive through ListAdapter's submitList
 * and are diffed with BankItemCallback, and BankItemSource supplies the click listeners each row
 * is bound with.
 */
package payments.zomato.paymentkit.banksv2.switchmap

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import payments.zomato.paymentkit.banksv2.BankItemSource
import payments.zomato.paymentkit.banksv2.switchmap.BankViewItem.BankImageOptionItem
import payments.zomato.paymentkit.banksv2.switchmap.BankViewItem.BankOptionItem
import payments.zomato.paymentkit.banksv2.switchmap.BankViewItem.DividerItem
import payments.zomato.paymentkit.banksv2.switchmap.BankViewItem.HeaderItem
import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescriptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDividerViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder

/**
 * listener supplies a separate listener for each kind of clickable row, read at every bind.
 */
class BankAdapter(
    private val listener: BankItemSource
) : ListAdapter<BankViewItem, RecyclerView.ViewHolder>(BankItemCallback()) {


    /**
     * The codes here are the ones getItemViewType returns. Any other value throws, so a new
     * subtype needs a code in both methods.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                TextHeaderViewHolder.FACTORY.create(parent)
            }

            2 -> {
                SectionDividerViewHolder.create(parent)
            }

            3 -> {
                PaymentOptionViewHolder.FACTORY.create(parent)
            }

            4 -> {
                ImageWithDescriptionViewHolder.FACTORY.create(parent)
            }

            else -> {
                throw ClassCastException("Unknown viewType $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch is chosen by the holder's class, not by viewType. Each cast holds only
        // because the holder was created from the view type of this same position. A mismatch
        // throws ClassCastException.
        when (holder) {
            is TextHeaderViewHolder -> {
                val item = getItem(position) as HeaderItem
                // Headers get the header listener, bank options the item listener, and image
                // options the image option listener.
                holder.bind(item.textHeader, listener.headerListener)
            }

            is PaymentOptionViewHolder -> {
                val item = getItem(position) as BankOptionItem
                holder.bind(item.option, listener.itemListener)
            }

            is ImageWithDescriptionViewHolder -> {
                val item = getItem(position) as BankImageOptionItem
                holder.bind(item.option, listener.imageOptionListener)
            }

            is SectionDividerViewHolder -> {
                // Dividers are not clickable, so they are bound without a listener.
                val item = getItem(position) as DividerItem
                holder.bind(item.divider)
            }
        }
    }


    /**
     * The when needs no else because it covers every subtype of the sealed BankViewItem, so adding
     * a subtype fails to compile here. onCreateViewHolder gets no such check. For example, a
     * DividerItem at position 0 returns 2, which creates a SectionDividerViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val viewObject = this.getItem(position)) {
            is BankOptionItem -> {
                3
            }

            is DividerItem -> {
                2
            }

            is HeaderItem -> {
                1
            }

            is BankImageOptionItem -> {
                4
            }
        }
    }
}
