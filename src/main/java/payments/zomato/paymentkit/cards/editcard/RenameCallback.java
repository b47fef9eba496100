/*
 * Receives a card rename outcome: a success or error message.
 */
package payments.zomato.paymentkit.cards.editcard;

interface RenameCallback {
    void onRenameSuccess(String successMessage);
    void onRenameError(String errorMessage);
}
