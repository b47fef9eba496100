/*
 * Pairs a card id with the name to give that card.
 */
package payments.zomato.paymentkit.cards.editcard.model

data class CardEditRequest(val cardID: Int, val cardName: String)
