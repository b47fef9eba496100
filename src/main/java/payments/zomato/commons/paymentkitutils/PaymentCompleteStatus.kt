/*
 * Lists the four outcome states a payment result can carry.
 */
package payments.zomato.commons.paymentkitutils

enum class PaymentCompleteStatus {
    success,
    failed,
    pending,
    unknown
}
