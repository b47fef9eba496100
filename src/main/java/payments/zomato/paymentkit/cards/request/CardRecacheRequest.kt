/*
 * Pairs a card token with a CVV string; neither field is annotated.
 */
package payments.zomato.paymentkit.cards.request

data class CardRecacheRequest(
    val cardToken: String,
    val cardCVV: String
) {
}
