package com.zomato.library.payments.linkpaytm;

/**
 * The link-wallet screen, as its presenter drives it.
 */
public interface LinkWalletContract {

    void showFinish();

    void showEmailError();

    /**
     * Counterpart of showEmailError, for an email that passes.
     */
    void onEmailValid();

    void onPhoneNonEmpty();

    void enableContinueButton();

    void onContinueClicked();

    void hideParentLayout();
}
