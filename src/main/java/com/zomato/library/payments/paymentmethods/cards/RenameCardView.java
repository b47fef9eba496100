package com.zomato.library.payments.paymentmethods.cards;

/**
 * Callbacks the presenter uses to show card details, errors and loading, and to close.
 */
public interface RenameCardView {
    void showToast(String message);

    void showCardDetails(String cardDetails, String cardName);

    void setLoading(boolean loading);

    void showFinish();
}
