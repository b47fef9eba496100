/*
 * Turns field text into enable and disable decisions for the wallet-linking view, builds its model
 * from a wallet Subtype, and fetches country details. It holds only the view and answers every
 * check by calling view methods. Some of those calls come back in with the other field's text, so
 * continue is enabled only after the email check and the non-empty phone check both pass in
 * sequence. onMobileFocused sends an asynchronous request and pushes the flag and ISD code to the
 * view on success.
 */
package payments.zomato.paymentkit.linkpaytm;

import android.os.Bundle;

import okhttp3.FormBody;

import payments.zomato.network.ApiCallback;
import payments.zomato.paymentkit.common.PaymentsGlobalStore;
import payments.zomato.paymentkit.models.countryconsent.CountryData;
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype;

import retrofit2.Call;
import retrofit2.Response;

import payments.zomato.utility.datakitutils.intents.IntentDataLauncher;

public class LinkWalletPresenterImpl implements LinkWalletPresenter {
    LinkWalletView view;
    
    public LinkWalletPresenterImpl(LinkWalletView view) {
        this.view = view;
    }

    @Override
    public LinkWalletModel createModel(Bundle args) {

        LinkWalletModel model;
        // A Bundle without walletsubtype gives null here, and createModelFromSubtype then throws a
        // NullPointerException on the first getter.
        Subtype wallet = (Subtype)args.getSerializable("walletsubtype");
        model = createModelFromSubtype(wallet);

        return model;
    }

    /**
     * Copies the display text, type and payment category; email, phone and country fields stay
     * unset.
     */
    private LinkWalletModel createModelFromSubtype(Subtype wallet) {
        LinkWalletModel model = new LinkWalletModel();
        model.walletName = wallet.getDisplayText();
        model.walletType = wallet.getType();
        model.paymentCategory = wallet.getPaymentCategory();
        return model;
    }

    @Override
    public void onContinue() {
        // Hands straight back to the view, which does the navigation.
        view.onContinueClicked();
    }

    @Override
    public void onEmailChanged(String text) {
        // The activity passes phone text here. Non-empty text makes the view re-check the email;
        // empty text disables continue.
        if (isNonEmpty(text)) {
            if (view != null) {
                view.onEmailEdited();
            }
        } else {
            if (view != null) {
                view.disableContinue();
            }
        }
    }

    @Override
    public void onEmailFocusLost(String text) {
        // Uses IntentDataLauncher.isValidEmail. An invalid value disables continue and shows the
        // error on every text change, not only when focus is lost.
        if (isValidEmail(text)) {
            if (view != null) {
                view.onEmailValid();
            }
        } else {
            if (view != null) {
                view.disableContinue();
                view.showEmailError();
            }
        }
    }

    @Override
    public void onMobileChanged(String text) {
        // Only ever enables; empty text leaves the button as it is.
        if (isNonEmpty(text)) {
            if (view != null) {
                view.enableContinue();
            }
        }
    }

    @Override
    public void onEmailTyped(String text) {
        // Only ever enables, and only for a valid email.
        if (isValidEmail(text)) {
            if (view != null) {
                view.enableContinue();
            }
        }
    }

    @Override
    public void onStart() {
        view.hideForm();
    }

    private boolean isValidEmail(String email) {
        return IntentDataLauncher.isValidEmail(email);
    }

    private boolean isNonEmpty(String input) {
        // Any string of length 1 or more passes, including whitespace, so " " counts as non-empty.
        if (input != null && input.length() >= 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMobileFocused() {
        // Sends an empty form body to getCountryDetails and enqueues it, so the result arrives
        // later on the callback.
        Call countryDetailsCall = PaymentsGlobalStore.getGlobalService().getCountryDetails(
                new FormBody.Builder().build());
        countryDetailsCall.enqueue(new ApiCallback<CountryData.CountryDataContainer>() {
            @Override
            public void onResponse(Call<CountryData.CountryDataContainer> call, Response<CountryData.CountryDataContainer> response) {
                // A failed response, a missing body or a missing inner response leaves the view
                // unchanged. Network failures are ignored too.
                if (response.body() == null || !response.isSuccessful()) {
                    return;
                }
                CountryData.CountryDataContainer countryData = response.body();
                if (countryData.getResponse() == null) {
                    return;
                }
                // The flag URL is loaded into the flag image and the country code fills the code
                // text.
                view.showCountryFlag(countryData.getResponse().getCountryFlag());
                view.setCountryCode(countryData.getResponse().getCountryIsdCode());
            }

            @Override
            public void onFailure(Call<CountryData.CountryDataContainer> call, Throwable throwable) {
            }
        });
    }


}
