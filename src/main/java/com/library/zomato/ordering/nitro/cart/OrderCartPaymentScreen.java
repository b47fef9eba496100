package com.library.zomato.ordering.nitro.cart;

import android.os.Bundle;

import com.library.zomato.ordering.data.MakeOnlineOrderResponse;
import com.library.zomato.ordering.nitro.cart.cartBase.PaymentCartView;
import com.library.zomato.ordering.nitro.cart.recyclerview.OrderCartModel;
import com.library.zomato.ordering.nitro.payment.PaymentView;
import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.cards.ZCard;
import com.zomato.library.payments.paymentmethods.model.data.Subtype;
import com.zomato.library.payments.paymentmethods.model.data.ZUpi;
import com.zomato.library.payments.upicollect.DTO.Model.PollingData;
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect;
import com.zomato.library.payments.verification.data.BankVerificationIM;
import com.zomato.library.payments.verification.data.InitModel;
import com.zomato.library.payments.wallets.ZWallet;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.zdatakit.response.PackageUri;

/**
 * The old cart (OrderCartActivity) as the cart payment base (BaseCartPaymentPresenter) drives it:
 * each payment call goes to the activity's method that opens that step, for the request code whose
 * result the base reads. The chosen method goes to the activity's own PaymentView calls (its cart
 * list), and the cart button shows the base's pay action.
 *
 * Three of the activity's methods do a step under another name: its openWalletRecharge opens the
 * payment's web page (PaymentWebviewActivity, or LinkWalletActivity for an OTP, result 910), its
 * openPaymentWebview the saved payment methods (SelectSavedPaymentMethodsActivity, result 1709) and
 * its openPersonalDetails the payment kit's fragment container (result 133: a wallet's recharge, or
 * the phone's verification).
 */
public class OrderCartPaymentScreen implements PaymentView, PaymentCartView {

    private final OrderCartActivity activity;
    private final OrderCartModel model;

    /**
     * The presenter passes the same model it holds, so onOrderResponse reads the order the
     * presenter stored.
     */
    public OrderCartPaymentScreen(OrderCartActivity activity, OrderCartModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onWalletSelected(ZWallet wallet, boolean limitExceeded, boolean available) {
        activity.onWalletSelected(wallet, limitExceeded, available);
    }

    @Override
    public void onCardSelected(ZCard card, boolean limitExceeded, boolean available) {
        activity.onCardSelected(card, limitExceeded, available);
    }

    @Override
    public void onBankSelected(ZBank bank, boolean limitExceeded, boolean available) {
        activity.onBankSelected(bank, limitExceeded, available);
    }

    @Override
    public void onOtherBankSelected(ZBank bank, boolean limitExceeded, boolean available) {
        activity.onOtherBankSelected(bank, limitExceeded, available);
    }

    @Override
    public void onSubtypeSelected(Subtype subtype, boolean limitExceeded, boolean available) {
        activity.onSubtypeSelected(subtype, limitExceeded, available);
    }

    @Override
    public void onUpiSelected(ZUpi upi, boolean limitExceeded, boolean available) {
        activity.onUpiSelected(upi, limitExceeded, available);
    }

    @Override
    public void onUpiCollectSelected(ZUPICollect upiCollect, boolean limitExceeded, boolean available) {
        activity.onUpiCollectSelected(upiCollect, limitExceeded, available);
    }

    @Override
    public void setLoading(boolean loading) {
        activity.setLoading(loading);
    }

    @Override
    public void showErrorMessage(String message) {
        activity.showErrorMessage(message);
    }

    @Override
    public void openCardVerification(Bundle bundle) {
        activity.openCardVerification(bundle);
    }

    /** The payment kit's wallet recharge, in its fragment container (result 133). */
    @Override
    public void openWalletRecharge(Bundle args) {
        activity.openPersonalDetails(args);
    }

    @Override
    public void startVerification(InitModel model, int requestCode) {
        activity.startVerification(model, requestCode);
    }

    @Override
    public void startVerification(BankVerificationIM model, int requestCode) {
        activity.startVerification(model, requestCode);
    }

    @Override
    public void openUpiApp(PackageUri packageUri) {
        activity.openUpiApp(packageUri);
    }

    @Override
    public void openUpiPolling(InitModel model, PollingData data) {
        activity.openUpiPolling(model, data);
    }

    /** The gateway's checkout page (result 910). */
    @Override
    public void openPaymentWebview(Bundle bundle) {
        activity.openWalletRecharge(bundle);
    }

    /** The failed payment's panel, in place of the cart list and its button. */
    @Override
    public void showPaymentFailure(String title, String subtitle, String retryAction, String changeAction) {
        activity.showPaymentFailure(title, subtitle, retryAction, changeAction);
        // Every failure also shows the panel; the presenter hides it again before it places a new
        // order.
        activity.setGatewayFailureVisible(true);
    }

    public void setGatewayFailureVisible(boolean visible) {
        // Public for the presenter, which hides the panel before each new order.
        activity.setGatewayFailureVisible(visible);
    }

    /** The cart button's pay side: what a tap on it does now, e.g. "Add payment method". */
    @Override
    public void setPrimaryAction(String primaryAction, String subtext) {
        // Each setter rebinds the button separately; the subtext goes under the action.
        activity.cartViews.nextButton.setTitle(primaryAction);
        activity.cartViews.nextButton.setButtonSubText(subtext);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        // Only the place-order side is dimmed and blocked; the payment and address sides stay
        // tappable.
        activity.cartViews.nextButton.setPlaceOrderEnabled(enabled);
    }

    @Override
    public void hideLoading() {
        // Same call as setLoading(false).
        activity.setLoading(false);
    }

    @Override
    public void finishScreen() {
        activity.finish();
    }

    @Override
    public void showSavedPaymentMethods(Bundle intentParams) {
        activity.openPaymentWebview(intentParams);
    }

    @Override
    public void openAllPaymentMethods(Bundle intentParams) {
        activity.openAllPayments(intentParams);
    }

    @Override
    public void openPersonalDetails(Bundle extras) {
        activity.openPersonalDetails(extras);
    }

    /**
     * A placed order opens its tracking: as paid when the base found it paid, or when a payment step
     * reported success without an order (null), which is then the last order placed.
     */
    @Override
    public void onOrderResponse(MakeOnlineOrderResponse response) {
        // A null response falls back to the last order in the model; when that is null too,
        // nothing opens. After a web page reports success, the order that opened it is the one
        // used.
        MakeOnlineOrderResponse order = response != null ? response : model.getOrderResponse();
        if (order == null) {
            return;
        }
        // A null response counts as paid whatever the stored order's flag says; the presenter
        // passes null only from onPaymentSuccess.
        if (response == null || order.isWasPaymentSuccessful()) {
            activity.onPaymentSuccess(order);
        } else {
            activity.onOrderPlaced(order);
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        activity.setCartLoading(visible);
    }

    @Override
    public void showCancelableAlertDialog(String title, String body, String buttonPositiveText,
                                          String buttonNegativeText, CustomDialog.DialogListener callback) {
        activity.showDialog(title, body, buttonPositiveText, buttonNegativeText, callback, true);
    }
}
