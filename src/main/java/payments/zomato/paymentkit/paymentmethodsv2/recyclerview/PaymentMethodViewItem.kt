/*
 * Wraps each row model in a sealed subtype so the adapter can switch over the kinds exhaustively.
 * Each subtype exposes its model's id as itemId for diffing.
 */
package payments.zomato.paymentkit.paymentmethodsv2.recyclerview

import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeader
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooter
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDivider
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeader

sealed class PaymentMethodViewItem() {
    /**
     * itemId is declared in the class body rather than the constructor, so it is not part of the
     * data class equals or hashCode.
     */
    data class TextHeaderItem(val textHeader: TextHeader) : PaymentMethodViewItem() {
        override val itemId: Long = textHeader.id
    }


    data class SectionFooterItem(val sectionFooter: SectionFooter) : PaymentMethodViewItem() {
        override val itemId: Long = sectionFooter.id
    }

    data class ImageHeaderItem(val imageHeader: ImageHeader) : PaymentMethodViewItem() {
        override val itemId: Long = imageHeader.id
    }

    data class PaymentOptionItem(val paymentOption: PaymentOption) : PaymentMethodViewItem() {
        override val itemId: Long = paymentOption.id
    }

    data class SectionDividerItem(val secionDivider: SectionDivider) : PaymentMethodViewItem() {
        override val itemId: Long = secionDivider.id
    }

    /**
     * Each subtype stores its model's id once, when the subtype is constructed.
     */
    abstract val itemId: Long

}
