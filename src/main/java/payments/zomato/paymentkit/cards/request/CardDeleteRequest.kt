/*
 * Names the card to delete by numeric ID, with no serialized-name annotation.
 */
package payments.zomato.paymentkit.cards.request

data class CardDeleteRequest(
    val cardID: Int
)
