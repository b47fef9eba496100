/*
 * Validates the link-wallet form and drives the screen through LinkWalletContract callbacks; the
 * presenter keeps no state except the contract reference. Edits come in through onEmailChanged and
 * onPhoneChanged. A passing field triggers the contract's cross-check of the other field, which
 * calls back into checkEmail or checkPhone. Continue is enabled only when that check passes too,
 * and a failing field disables it.
 */
package com.zomato.library.payments.linkpaytm;

import android.os.Bundle;

import com.zomato.commons.common.RepositoryNeverInitializedException;
import com.zomato.library.payments.paymentmethods.model.data.Subtype;
import com.zomato.library.payments.paymentmethods.api.PaymentMethodsViewModel;
import com.zomato.zdatakit.accessibility.LoginHelper;

public class LinkWalletPresenterImpl implements LinkWalletPresenter{

    LinkWalletContract views;

    public LinkWalletPresenterImpl(LinkWalletContract views) {
        this.views = views;
    }

    @Override
    public LinkWalletModel getWalletModel(Bundle bundle) throws RepositoryNeverInitializedException{
        return fetchWalletModel((Subtype) bundle.getSerializable("walletsubtype"));
    }

    /**
     * Asks the shared PaymentMethodsViewModel instance to build the model for the subtype. The
     * repository exception from that call is passed to the caller.
     */
    LinkWalletModel fetchWalletModel(Subtype subtype) throws RepositoryNeverInitializedException {
        return PaymentMethodsViewModel.getInstance().buildLinkWalletModel(subtype);
    }

    @Override
    public void onContinue() {
        views.onContinueClicked();
    }

    @Override
    public void onPhoneChanged(String phone) {

        // A phone counts as present when it has at least one character. No format check is made.
        if (isNonEmpty(phone)) {
            if (views != null) {
                views.onPhoneNonEmpty();
            }
        } else if (views != null) {
            views.showFinish();
        }
    }

    @Override
    public void onEmailChanged(String email) {
        // An invalid email both disables Continue and shows the email error. A valid one does not
        // enable Continue until the phone is checked.
        if (isValidEmail(email)) {
            if (views != null) {
                views.onEmailValid();
            }
        } else {
            if (views != null) {
                views.showFinish();
                views.showEmailError();
            }
        }
    }

    @Override
    public void checkPhone(String phone) {
        // Only enables Continue. A failing value here leaves the button as it is.
        if (isNonEmpty(phone)) {
            if (views != null) {
                views.enableContinueButton();
            }
        }
    }

    @Override
    public void checkEmail(String email) {
        if (isValidEmail(email)) {
            if (views != null) {
                views.enableContinueButton();
            }
        }
    }

    @Override
    public void hideParentLayout() {
        views.hideParentLayout();
    }

    private boolean isValidEmail(String email) {
        if (!LoginHelper.isEmailValid(email)) {
            return false;
        }
        return true;
    }

    private boolean isNonEmpty(String phone) {
        return phone != null && phone.length() >= 1;
    }


}
