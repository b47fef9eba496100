/*
 * Supplies the three click listeners the bank list adapter needs: one for payment option rows, one
 * for text headers and one for image-with-description tiles.
 */
package payments.zomato.paymentkit.banksv2

import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescriptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder

interface BankItemSource {

    val itemListener: PaymentOptionViewHolder.PaymentOptionListener

    val headerListener: TextHeaderViewHolder.TextHeaderListener

    val imageOptionListener: ImageWithDescriptionViewHolder.ImageWithDescriptionItemClickListener

}
