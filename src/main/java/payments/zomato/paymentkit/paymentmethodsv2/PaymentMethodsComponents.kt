/*
 * Declares a contract that supplies four listeners, one for each kind of row view holder: text
 * header, image header, payment option and section footer. An implementer hands out all four, so
 * one object can stand behind every row type's callbacks.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeaderViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder

interface PaymentMethodsComponents {

    val headerComponents: TextHeaderViewHolder.TextHeaderListener
    val optionComponents: ImageHeaderViewHolder.ImageHeaderItemClickListener
    val methodOptionComponents: PaymentOptionViewHolder.PaymentOptionListener
    val footerComponents: SectionFooterViewHolder.SectionFooterItemClickListener
}
