/*
 * Screen operations the rename presenter drives: card title, loading state, messages, closing.
 */
package payments.zomato.paymentkit.cards.editcard;

public interface RenameCardView {
    void showCardDetails(String title, String cardName);
    void setSubmitLoading(boolean isLoading);
    void showError(String errorText);
    void closeWithResult();
}
