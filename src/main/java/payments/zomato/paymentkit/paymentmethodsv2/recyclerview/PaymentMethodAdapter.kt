/*
 * Shows a list of PaymentMethodViewItem rows in a RecyclerView, with one view holder kind per
 * sealed subtype. getItemViewType maps each subtype to an int, and onCreateViewHolder maps that
 * int to a holder. onBindViewHolder then matches on the holder class and casts the item at that
 * position to the matching subtype. Lists are submitted through ListAdapter, so
 * PaymentMethodDiffCallback decides which rows rebind. The clickEvent object passes a separate
 * components object to each holder kind except dividers.
 */
package payments.zomato.paymentkit.paymentmethodsv2.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import payments.zomato.paymentkit.paymentmethodsv2.PaymentMethodsComponents
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeaderViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDividerViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder

class PaymentMethodAdapter(
    private val clickEvent: PaymentMethodsComponents
) : ListAdapter<PaymentMethodViewItem, RecyclerView.ViewHolder>(PaymentMethodDiffCallback()) {

    // View types: 1 text header, 2 image header, 3 payment option, 4 section footer, 5 section divider
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These numbers must stay in step with getItemViewType, and any int outside 1 to 5 throws
        // instead of producing a holder.
        return when (viewType) {
            1 -> TextHeaderViewHolder.FACTORY.create(parent)
            2 -> ImageHeaderViewHolder.FACTORY.create(parent)
            3 -> PaymentOptionViewHolder.FACTORY.create(parent)
            4 -> SectionFooterViewHolder.FACTORY.create(parent)
            // The divider holder is built through its own create call, not through a FACTORY
            // object like the others.
            5 -> SectionDividerViewHolder.create(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Each cast relies on the two view type mappings agreeing. For example, position 0 holding
        // a TextHeaderItem gives type 1, which gives a TextHeaderViewHolder, so the cast to
        // TextHeaderItem holds. A holder class not listed here is left unbound.
        when (holder) {
            is TextHeaderViewHolder -> {
                val item = getItem(position) as PaymentMethodViewItem.TextHeaderItem
                holder.bind(item.textHeader, clickEvent.headerComponents)
            }

            is ImageHeaderViewHolder -> {
                val item = getItem(position) as PaymentMethodViewItem.ImageHeaderItem
                holder.bind(item.imageHeader, clickEvent.optionComponents)
            }

            is PaymentOptionViewHolder -> {
                val item = getItem(position) as PaymentMethodViewItem.PaymentOptionItem
                holder.bind(item.paymentOption, clickEvent.methodOptionComponents)
            }

            is SectionFooterViewHolder -> {
                val item = getItem(position) as PaymentMethodViewItem.SectionFooterItem
                holder.bind(item.sectionFooter, clickEvent.footerComponents)
            }

            is SectionDividerViewHolder -> {
                val item = getItem(position) as PaymentMethodViewItem.SectionDividerItem
                holder.bind(item.secionDivider)
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch because the sealed class makes it exhaustive, so adding a
        // subtype will not compile until it gets a type number here.
        return when (getItem(position)) {
            is PaymentMethodViewItem.ImageHeaderItem -> 2
            is PaymentMethodViewItem.PaymentOptionItem -> 3
            is PaymentMethodViewItem.SectionDividerItem -> 5
            is PaymentMethodViewItem.SectionFooterItem -> 4
            is PaymentMethodViewItem.TextHeaderItem -> 1
        }
    }

}
