/*
 * The screen side of wallet linking: its presenter turns the continue button on and off, reports
 * email validity and edits, handles the continue tap, hides the form, and fills in the country
 * flag and code.
 */
package payments.zomato.paymentkit.linkpaytm;

/**
 * View in the MVP design pattern for the Wallet Linking Activity, as its presenter drives it.
 */
public interface LinkWalletView {

    void disableContinue();

    void enableContinue();

    void showEmailError();

    void onEmailValid();

    void onEmailEdited();

    void onContinueClicked();

    void hideForm();

    /** Shows the country flag at the given URL. */
    void showCountryFlag(String flagUrl);

    /** Shows the country code. */
    void setCountryCode(String countryCode);
}
