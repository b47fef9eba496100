/*
 * Defines the calls the link-wallet screen makes into its presenter: loading the wallet model,
 * reacting to field edits and the Continue tap, and cross-checking the other field.
 */
package com.zomato.library.payments.linkpaytm;

import android.os.Bundle;

import com.zomato.commons.common.RepositoryNeverInitializedException;

public interface LinkWalletPresenter {
    LinkWalletModel getWalletModel(Bundle bundle) throws RepositoryNeverInitializedException;

    void onContinue();

    void onPhoneChanged(String value);

    void onEmailChanged(String value);

    void hideParentLayout();

    void checkPhone(String value);

    void checkEmail(String value);
}
