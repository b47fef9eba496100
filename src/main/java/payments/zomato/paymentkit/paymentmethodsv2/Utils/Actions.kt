/*
 * Lists the kinds of action an ActionEvent carries in its actions field.
 */
package payments.zomato.paymentkit.paymentmethodsv2.Utils

enum class Actions {
    ADD_VPA,
    LINK_WALLET,
    SELECT,
    ADD_CARD,
    SHOW_BANKS,
    SHOW_CREDITS_LEDGER
}
