/*
 * Result of a CVV re-cache attempt, where both outcomes carry a message to show.
 */
package payments.zomato.paymentkit.cards.recachecard

sealed class CardCVVState {
    class Success(val message: String) : CardCVVState()
    class Error(val message: String) : CardCVVState()
}
