package payments.zomato.paymentkit.linkpaytm;

import android.os.Bundle;

import payments.zomato.utility.common.RepositoryNeverInitializedException;

/**
 * Presenter in the MVP design pattern for the Wallet Linking Activity.
 */
public interface LinkWalletPresenter {

    /**
     * Build the wallet linking data model.
     *
     * @param args Arguments containing the model data.
     */
    LinkWalletModel createModel(Bundle args) throws RepositoryNeverInitializedException;

    /**
     * Hook for the view to call when the continue button has been clicked on.
     */
    void onContinue();

    /**
     * Hook for the view to call when the mobile field's text changes.
     *
     * @param text The raw string contained in the mobile field.
     */
    void onEmailChanged(String text);

    /**
     * Hook for the view to call when the email field's text changes.
     *
     * @param text The raw string contained in the email field.
     */
    void onEmailFocusLost(String text);

    /**
     * Loads the country data shown next to the mobile field.
     */
    void onMobileFocused();

    /**
     * Hook for the view to call with the mobile field's text once the email is valid.
     *
     * @param text The raw string contained in the mobile field.
     */
    void onMobileChanged(String text);

    /**
     * Hook for the view to call with the email field's text once the mobile field is filled.
     *
     * @param text The raw string contained in the email field.
     */
    void onEmailTyped(String text);

    /**
     * Hook for the view to call when the OTP step is shown directly.
     */
    void onStart();
}
