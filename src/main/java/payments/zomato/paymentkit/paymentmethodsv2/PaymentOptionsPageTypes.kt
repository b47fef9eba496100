/*
 * Declares two page types, MANAGE and SELECT, as constants.
 */
package payments.zomato.paymentkit.paymentmethodsv2

enum class PaymentOptionsPageTypes {
    MANAGE,
    SELECT
}
