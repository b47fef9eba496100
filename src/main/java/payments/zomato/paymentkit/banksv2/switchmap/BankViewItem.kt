/*
 * Wraps each row model in a sealed subtype so BankAdapter can choose view types exhaustively and
 * BankItemCallback can match rows by one shared itemId. Each itemId is copied from the wrapped
 * model's id when the item is built. Data-class equality compares the wrapped model, which decides
 * whether contents changed.
 */
package payments.zomato.paymentkit.banksv2.switchmap

import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescription
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDivider
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeader

sealed class BankViewItem {
    abstract val itemId: Long

    data class HeaderItem(
        val textHeader: TextHeader
    ) : BankViewItem() {
        override val itemId: Long = textHeader.id
    }

    data class BankOptionItem(
        val option: PaymentOption
    ) : BankViewItem() {
        override val itemId: Long = option.id
    }

    data class BankImageOptionItem(
        val option: ImageWithDescription
    ) : BankViewItem() {
        override val itemId: Long = option.id
    }

    data class DividerItem(
        val divider: SectionDivider
    ) : BankViewItem() {
        override val itemId: Long = divider.id
    }
}
