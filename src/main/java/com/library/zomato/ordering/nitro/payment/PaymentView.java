package com.library.zomato.ordering.nitro.payment;

import android.os.Bundle;

import com.zomato.library.payments.upicollect.DTO.Model.PollingData;
import com.zomato.library.payments.verification.data.BankVerificationIM;
import com.zomato.library.payments.verification.data.InitModel;
import com.zomato.library.payments.wallets.ZWallet;
import com.zomato.zdatakit.response.PackageUri;

/**
 * The screen a PaymentPresenter drives: the calls it makes once a payment step needs the UI.
 */
public interface PaymentView {

    /** The user's only wallet was picked for them; the flags say whether it can pay this amount. */
    void onWalletSelected(ZWallet wallet, boolean limitExceeded, boolean available);

    void setLoading(boolean loading);

    void showErrorMessage(String message);

    void openCardVerification(Bundle bundle);

    void openWalletRecharge(Bundle args);

    /** Opens the verification screen for a placed order, for a result with this request code. */
    void startVerification(InitModel model, int requestCode);

    /** Opens the bank transfer details screen, for a result with this request code. */
    void startVerification(BankVerificationIM model, int requestCode);

    void openUpiApp(PackageUri packageUri);

    void openUpiPolling(InitModel model, PollingData data);
}
