package com.library.zomato.ordering.nitro.payment;

import android.os.Bundle;

import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.cards.ZCard;
import com.zomato.library.payments.paymentmethods.model.data.Subtype;
import com.zomato.library.payments.paymentmethods.model.data.ZUpi;
import com.zomato.library.payments.upicollect.DTO.Model.PollingData;
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect;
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

    /** A payment method was picked; as for a wallet, the flags say whether it can pay this amount. */
    void onCardSelected(ZCard card, boolean limitExceeded, boolean available);

    /**
     * A bank was picked; the flags as for a wallet.
     */
    void onBankSelected(ZBank bank, boolean limitExceeded, boolean available);

    /** A bank transfer was picked. */
    void onOtherBankSelected(ZBank bank, boolean limitExceeded, boolean available);

    /**
     * A payment subtype was picked; the flags as for a wallet.
     */
    void onSubtypeSelected(Subtype subtype, boolean limitExceeded, boolean available);

    /**
     * A UPI handle was picked; the flags as above.
     */
    void onUpiSelected(ZUpi upi, boolean limitExceeded, boolean available);

    /**
     * UPI collect was picked; the flags as above.
     */
    void onUpiCollectSelected(ZUPICollect upiCollect, boolean limitExceeded, boolean available);

    void setLoading(boolean loading);

    void showErrorMessage(String message);

    /**
     * Opens card verification with the arguments the presenter put in the bundle.
     */
    void openCardVerification(Bundle bundle);

    /**
     * Opens wallet recharge with the given arguments.
     */
    void openWalletRecharge(Bundle args);

    /** Opens the verification screen for a placed order, for a result with this request code. */
    void startVerification(InitModel model, int requestCode);

    /** Opens the bank transfer details screen, for a result with this request code. */
    void startVerification(BankVerificationIM model, int requestCode);

    /**
     * Hands the payment to a UPI app through the package and URI given.
     */
    void openUpiApp(PackageUri packageUri);

    /**
     * Opens polling for the UPI payment of the given order model.
     */
    void openUpiPolling(InitModel model, PollingData data);

    /** Opens the gateway's checkout page, for a result with request code 910. */
    void openPaymentWebview(Bundle bundle);

    /** Shows a failed payment: its message and description, and the retry and change actions. */
    void showPaymentFailure(String title, String subtitle, String retryAction, String changeAction);
}
