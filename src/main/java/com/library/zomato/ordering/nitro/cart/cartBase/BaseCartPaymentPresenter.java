/*
 * Drives the pay button and payment results of a cart screen, between a model S holding the chosen
 * payment method and a view T that becomes null once onViewDestroyed runs. Screens started for a
 * result report back through onActivityResult, which routes by request code to method selection,
 * order parameters, gateway outcomes or verification handlers, and then refreshes the primary
 * action. refreshPrimaryAction picks the button label and stores the matching listener, which
 * onPrimaryActionClicked runs later. After an order call, handleOrderResponse shows error messages
 * by code, then hands the order to the view, opens a checkout webview or a UPI app, or returns
 * false. Most view calls are guarded by isViewAttached because view is cleared on destroy.
 */
package com.library.zomato.ordering.nitro.cart.cartBase;

import com.library.zomato.ordering.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.library.zomato.ordering.data.MakeOnlineOrderResponse;
import com.library.zomato.ordering.nitro.payment.PaymentMethodOption;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.cards.ZCard;
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethodType;
import com.zomato.library.payments.paymentmethods.model.data.Subtype;
import com.zomato.library.payments.paymentmethods.model.data.ZUpi;
import com.zomato.library.payments.paymentmethods.view.SelectSavedPaymentMethodsActivity;
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect;
import com.zomato.library.payments.wallets.ZWallet;

import java.util.HashMap;

/**
 * T must be both a PaymentView and a PaymentCartView, so one view object serves the superclass and
 * the cart callbacks; model and view are also kept here in their typed forms S and T.
 */
public abstract class BaseCartPaymentPresenter<T extends com.library.zomato.ordering.nitro.payment.PaymentView & PaymentCartView, S extends PaymentMethodOption>
        extends com.library.zomato.ordering.nitro.payment.PaymentPresenter {
    /**
     * Set to null by onViewDestroyed; read it only after isViewAttached returns true.
     */
    protected T view;
    protected S model;
    /**
     * Set when the gateway reports failure (result 997, or handlePaymentFailure with a non-null
     * intent) and cleared by clearFailureFlagIfSet on the cancellation paths.
     */
    protected boolean gatewayFailed;

    /**
     * Chosen by refreshPrimaryAction and run by onPrimaryActionClicked; before the first refresh
     * it is null, so a click does nothing.
     */
    protected View.OnClickListener clickListener;

    /**
     * True from construction until onViewDestroyed; isViewAttached reports this flag rather than
     * checking view for null.
     */
    protected boolean attached;

    public BaseCartPaymentPresenter(S model, T cartView) {
        super(model, cartView);
        this.view = cartView;
        this.model = model;
        this.attached = true;
    }

    @Override
    public void onViewDestroyed() {
        // After this, isViewAttached returns false, which the delayed button call and the result
        // handlers check before touching view.
        this.attached = false;
        this.view = null;
    }

    @Override
    public boolean isViewAttached() {
        return attached;
    }

    /**
     * Used only for the source in the dismiss bundle; subclasses can override it, and here it
     * equals getSource.
     */
    protected String getPageSource() {
        return getSource();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Saved-method result: only an OK result with extras is read, and the first key found
        // among saved_card, saved_bank, bank_transfer, linked_wallet, upi_data and
        // generic_payment_method decides the branch.
        if (requestCode == 1709 && resultCode == Activity.RESULT_OK && intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            // Every kind starts as an empty instance, so applyPaymentMethod receives empty objects
            // for each kind not returned; zupiCollect is never replaced.
            ZCard card = new ZCard();
            ZWallet wallet = new ZWallet();
            ZBank bank = new ZBank(PaymentMethodType.BANK);
            ZBank bankTransfer = new ZBank(PaymentMethodType.BANK_TRANSFER);
            ZUpi upi = new ZUpi();
            ZUPICollect zupiCollect = new ZUPICollect();

            if (bundle.containsKey("saved_card")) {
                card = (ZCard) bundle.getSerializable("saved_card");

                // Each saved-method branch clears the limit flag and marks the method available
                // before the view callback, which receives both flags.
                model.setLimitExceeded(false);
                model.setAvailable(true);

                model.setPaymentType("card");
                if (isViewAttached()) {
                    view.setLoading(false);
                    view.onCardSelected(card, isLimitExceeded(), isAvailable());
                }

            } else if (bundle.containsKey("saved_bank")) {
                bank = (ZBank) bundle.getSerializable("saved_bank");

                model.setPaymentType("netbanking");

                model.setLimitExceeded(false);
                model.setAvailable(true);

                if (isViewAttached()) {
                    view.setLoading(false);
                    view.onBankSelected(bank, isLimitExceeded(), isAvailable());
                }
            } else if (bundle.containsKey("bank_transfer")) {
                bankTransfer = (ZBank) bundle.getSerializable("bank_transfer");
                model.setPaymentType("bank_transfer");

                model.setLimitExceeded(false);
                model.setAvailable(true);

                if (isViewAttached()) {
                    view.setLoading(false);
                    view.onOtherBankSelected(bankTransfer, isLimitExceeded(), isAvailable());
                }
            } else if (bundle.containsKey("linked_wallet")) {
                wallet = (ZWallet) bundle.getSerializable("linked_wallet");
                model.setPaymentType("wallet");

                model.setLimitExceeded(false);
                model.setAvailable(true);

                if (isViewAttached()) {
                    view.setLoading(false);
                    view.onWalletSelected(wallet, isLimitExceeded(), isAvailable());
                }

            } else if (bundle.containsKey("upi_data")) {
                upi = (ZUpi) bundle.getSerializable("upi_data");
                model.setPaymentType("upi");

                model.setLimitExceeded(false);
                model.setAvailable(true);

                if (isViewAttached()) {
                    view.setLoading(false);
                    view.onUpiSelected(upi, isLimitExceeded(), isAvailable());
                }

            } else if (bundle.containsKey("generic_payment_method")) {
                // A generic method is within limit only when model.isPreferred is true, and
                // available only for the two types checked below; for example, a non-preferred
                // subtype "xyz" ends with limitExceeded true and available false.
                Subtype subType = (Subtype) bundle.getSerializable("generic_payment_method");
                model.setPaymentType(subType.getType());
                model.setSubtype(subType);

                if (model.isPreferred()) {
                    model.setLimitExceeded(false);
                } else {
                    model.setLimitExceeded(true);
                }

                if ("qpay".equals(subType.getType()) || "phonepe_checkout".equals(subType.getType())) {
                    model.setAvailable(true);
                } else {
                    model.setAvailable(false);
                }

                if (isViewAttached()) {
                    view.setLoading(false);
                    view.onSubtypeSelected(subType, isLimitExceeded(), isAvailable());
                }
            }
            // This runs even when no key matched, in which case six empty objects are applied
            // before updatePaymentState.
            model.applyPaymentMethod(bank, card, wallet, upi, bankTransfer, zupiCollect);
            updatePaymentState();
        } else if (requestCode == 132 && resultCode == Activity.RESULT_OK) {
            proceedWithParams(model.getExtras());
        } else if (requestCode == 133 && resultCode == Activity.RESULT_OK) {
            HashMap<String, String> hashMap = model.getExtras();
            prepareParams(hashMap);
            if (intent != null && intent.getExtras() != null) {
                Bundle extras = intent.getExtras();
                if (extras.containsKey("recharge_amount")) {
                    // The returned doubles are stored as text through formatAmount, and only keys
                    // present in the result are added.
                    hashMap.put("recharge_amount", formatAmount(extras.getDouble("recharge_amount")));
                }
                if (extras.containsKey("additional_recharge_amount")) {
                    hashMap.put("additional_recharge_amount", formatAmount(extras.getDouble("additional_recharge_amount")));
                }
            }

            proceedWithParams(hashMap);

        } else if (requestCode == 910) {
            if (isViewAttached()) {
                if (resultCode == 999) {
                    view.onOrderResponse(null);
                    // the primary action is not refreshed in this case
                    return;
                } else if (resultCode == 998) {
                    // Cancellation shows both the alert and the inline message and clears any
                    // gatewayFailed left from an earlier failure.
                    showError(ResourceUtils.getString(R.string.payment_transaction_cancelled));
                    clearFailureFlagIfSet();
                    view.showErrorMessage(ResourceUtils.getString(R.string.payment_transaction_cancelled));
                    view.setProgressVisible(false);
                } else if (resultCode == 997) {
                    // The flag is set before handlePaymentFailure, which sets it again only for a
                    // non-null intent, so a 997 without an intent still marks the failure but
                    // shows no failure sheet.
                    gatewayFailed = true;
                    handlePaymentFailure(intent);
                    view.setProgressVisible(false);
                    view.showErrorMessage("Gateway failure");
                }
            }
        } else if (requestCode == 8667) {
            handleVerificationResult(intent);
        } else if (requestCode == 7997) {
            handleUpiResponse(intent, getPaymentFlowName());
        } else if (requestCode == 7998) {
            handleVerificationResult(intent);
        } else if (requestCode == 106) {
            // Result 106: OK with extras reports success with track_id when payment_status is
            // true, otherwise failure with the returned message; OK without extras fails with an
            // empty message; a cancel follows the same steps as result 998.
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null && intent.getExtras() != null) {
                    Bundle extras = intent.getExtras();
                    if (extras.getBoolean("payment_status")) {
                        onPaymentSuccess(extras.getString("track_id"), "");
                    } else {
                        String message = extras.getString("message");
                        onPaymentFailed(message);
                    }
                } else {
                    onPaymentFailed("");
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (isViewAttached()) {
                    showError(ResourceUtils.getString(R.string.payment_transaction_cancelled));
                    clearFailureFlagIfSet();
                    view.showErrorMessage(ResourceUtils.getString(R.string.payment_transaction_cancelled));
                    view.setProgressVisible(false);
                }
            }
        } else if (requestCode == 105) {
            handleVerificationResult(intent);
        }

        // Every path except the 999 early return ends here, so the button reflects the method or
        // outcome just handled.
        if (isViewAttached()) {
            refreshPrimaryAction();
        }
    }

    protected void clearFailureFlagIfSet() {
        if (gatewayFailed) {
            resetCart();
        }
    }

    private void resetCart() {
        gatewayFailed = false;
    }


    /**
     * With a null intent nothing happens; with no extras the flag is set but nothing is shown.
     */
    protected void handlePaymentFailure(Intent intent) {
    if (intent != null) {
        gatewayFailed = true;
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String desc = "";
            String message = "";
            // message is read only when desc is present, so a result carrying only message still
            // gets the default failure text.
            if (extras.containsKey("desc")) {
                desc = extras.getString("desc");
                message = extras.getString("message");
            }

            if (TextUtils.isEmpty(message)) {
                message = ResourceUtils.getString(R.string.order_payment_failed);
            }

            if (desc == null) {
                desc = "";
            }

            String card = "";
            // Example: card name "Gold" ending in 4321 gives "Gold(4321)" in the retry-with-card
            // label; a non-card payment gets the generic retry label.
            if (isCardPayment() && getCard() != null) {
                card = getCard().getCardName() + "(" + getCard().getLastFourDigits() + ")";
            }

            if (isViewAttached()) {
                view.showPaymentFailure(message, desc,
                        TextUtils.isEmpty(card) ?
                                ResourceUtils.getString(R.string.retry_generic) :
                                ResourceUtils.getFormattedString(R.string.order_retry_with_card, new Object[]{card}),
                        ResourceUtils.getString(R.string.order_retry_different_payment_method));
            }

        }
    }
}

    /**
     * Each caller in this class checks isViewAttached first, because view is null after
     * onViewDestroyed.
     */
    protected void showError(String message) {
        view.showCancelableAlertDialog("", message, "", "", null);
    }

    /**
     * Each branch sets both the label and clickListener, and a later branch replaces an earlier
     * one, so the last assignment is what the button shows and runs; for example, with no ready
     * method and a total of 150.0, the button shows the add-payment text and opens every payment
     * method.
     */
    public void refreshPrimaryAction() {
        if (!isPaymentMethodReady()) {
            view.setPrimaryAction(ResourceUtils.getString(R.string.order_next),
                    ResourceUtils.getString(R.string.payment_add_payment));
            clickListener = v -> navigateToPayment(v);
        }

        if (!isPaymentMethodReady() && (getTotalAmount() > 0.0 || !isPaymentOptional())) {
            view.setPrimaryAction(ResourceUtils.getString(R.string.payment_add_payment), "");
            clickListener = v -> onPaymentOptionsClicked(v);
        } else {
            // Reached when a method is ready, or when none is ready, the total is not above 0.0
            // and payment is optional; a disabled option sends the user to saved payments to
            // change it.
            if (getPaymentOption().getStatus2() == PaymentMethodOption.STATUS_DISABLED) {
                view.setPrimaryAction(ResourceUtils.getString(R.string.order_next),
                        ResourceUtils.getString(R.string.change_payment_method));
                clickListener = v -> onSavedPaymentsClicked(v);
            } else {
                String primaryText = getPayButtonText();
                String secondaryText = getPayButtonSubtext();
                clickListener = v -> onNextClicked(v);
                view.setPrimaryAction(primaryText, secondaryText);
            }
        }
    }

    /**
     * Only the restaurant id and the formatted subtotal are passed; the saved-methods screen
     * reports back through request 1709.
     */
    private void navigateToPayment(View v) {
        if (isViewAttached()) {
            Bundle args = new Bundle();
            args.putInt("res_id", MenuSingleton.getInstance().getResId());
            args.putString("sub_total", getFormattedAmount());

            if (MenuSingleton.getInstance() != null && MenuSingleton.getInstance().getVoucher() != null) {
                // the result of this check does not change the arguments
                TextUtils.isEmpty(MenuSingleton.getInstance().getVoucher().getCode());
            }

            view.showSavedPaymentMethods(args);
        }
    }

    /**
     * These wrappers let the stored lambdas recheck attachment at click time, since the view may
     * be destroyed between the refresh and the tap.
     */
    private void onPaymentOptionsClicked(View v) {
        if (isViewAttached()) openPaymentOptions();
    }

    private void onSavedPaymentsClicked(View v) {
        if (isViewAttached()) openSavedPayments();
    }

    private void onNextClicked(View v) {
        if (isViewAttached()) onPayClicked();
    }

    /**
     * Arguments start from the subclass's getCartArguments, or an empty Bundle when it returns
     * null, then gain source, sub_total when a formatted amount exists, and the raw
     * sub_total_amount.
     */
    protected void openPaymentOptions() {
        if (isViewAttached()) {
            Bundle paymentArgs = getCartArguments();
            if (paymentArgs == null) {
                paymentArgs = new Bundle();
            }

            paymentArgs.putString("source", getSource());
            if (getFormattedAmount() != null) {
                paymentArgs.putString("sub_total", getFormattedAmount());
            }
            paymentArgs.putDouble("sub_total_amount", getTotalAmount());

            view.openAllPaymentMethods(paymentArgs);
        }
    }

    protected abstract Bundle getCartArguments();

    /**
     * Uses the same base arguments as openPaymentOptions, plus the current method's type,
     * description and balance.
     */
    public void openSavedPayments() {
        if (isViewAttached()) {
            Bundle paymentArgs = getCartArguments();
            if (paymentArgs == null) {
                paymentArgs = new Bundle();
            }

            paymentArgs.putString("source", getSource());
            if (getFormattedAmount() != null) {
                paymentArgs.putString("sub_total", getFormattedAmount());
            }
            paymentArgs.putDouble("sub_total_amount", getTotalAmount());
            paymentArgs.putString(SelectSavedPaymentMethodsActivity.KEY_PAYMENT_METHOD_TYPE, getPaymentType());
            paymentArgs.putString(SelectSavedPaymentMethodsActivity.KEY_PAYMENT_METHOD, getPaymentDescription());
            // The balance is passed as text made by String.valueOf, for example 250.5 becomes
            // "250.5".
            paymentArgs.putString(SelectSavedPaymentMethodsActivity.KEY_PAYMENT_METHOD_BALANCE, String.valueOf(getSelectedBalance()));

            view.showSavedPaymentMethods(paymentArgs);
        }
    }

    public void onProceedClicked() {
        onPayClicked();
    }

    /**
     * Opens personal details with the phone-verification extras built by dismiss.
     */
    public void onVerifyPhoneClicked() {
        view.openPersonalDetails(dismiss());
    }

    /**
     * Disabling takes effect at once; enabling waits for the delayed call below.
     */
    public void toggleLoading(boolean loading) {
        if (isViewAttached()) {
            if (view != null) {
                if (loading) {
                    view.setButtonEnabled(false);
                } else {
                    // The button is re-enabled 200 ms later on the main-thread Handler. The
                    // delayed call rechecks attachment before reading view again.
                    new Handler().postDelayed(()->isCodSelected(), 200);
                }
            }
        }
    }

    /**
     * Its only caller is the delayed post in toggleLoading.
     */
    private void isCodSelected() {
        if (isViewAttached()) {
            view.setButtonEnabled(true);
        }
    }

    public void onPrimaryActionClicked(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * Builds the phone-verification extras from MenuSingleton and the model; when the view is
     * detached it returns an empty Bundle.
     */
    protected Bundle dismiss() {
       if (isViewAttached()) {
           Bundle bundle = new Bundle();
           bundle.putBoolean("PhoneVerificationFragment", true);
           bundle.putInt("res_id", MenuSingleton.getInstance().getResId());
           bundle.putBoolean("display_phone_no", true);
           bundle.putString("source", getPageSource());
           // The stored country code must be numeric text, so "12" becomes 12; any other text
           // makes Integer.parseInt throw NumberFormatException.
           if (!TextUtils.isEmpty(MenuSingleton.getInstance().getUserPhoneCountryCode())) {
               bundle.putInt("country_isd_code", Integer.parseInt(MenuSingleton.getInstance().getUserPhoneCountryCode()));
           }
           bundle.putBoolean("is_phone_verified", MenuSingleton.getInstance().isPhoneVerified());
           bundle.putString("phone", MenuSingleton.getInstance().getUserPhone());
           bundle.putString("delivery_alias", MenuSingleton.getInstance().getDeliveryAlias());
           bundle.putInt("country_id", MenuSingleton.getInstance().getUserPhoneCountryId());
           bundle.putBoolean("ivr_verification_flag", model.isPaymentSupported());
           return bundle;
       }
       return new Bundle();
    }

    /**
     * Error messages are shown by code first, then the status decides the outcome; orderResponse
     * must be non-null because getCode is read before any check. Returns true when the order was
     * handed on or a redirect started.
     */
    public boolean handleOrderResponse(MakeOnlineOrderResponse orderResponse) {
        handleOrderError(orderResponse, orderResponse.getCode(), orderResponse.getMessage());
        return processOrderResponse(orderResponse);
    }

    private boolean processOrderResponse(MakeOnlineOrderResponse orderResponse) {
        // A pending order that passes isOrderValid goes to a redirect; a pending but invalid order
        // returns false with no view call.
        if (isPendingOrder(orderResponse)) {
            if (isOrderValid(orderResponse)) {
                return handleRedirectFlow(orderResponse, false);
            }

            return false;
        } else if (isSuccessfulOrder(orderResponse) && isOrderValid(orderResponse)) {
            // Only non-cash successful orders are marked as paid; "CASH" also counts as cash
            // because the comparison ignores case.
            if (!"cash".equalsIgnoreCase(orderResponse.getTab().getPaymentMethod())) {
                orderResponse.setWasPaymentSuccessful(true);
            }
            if(isViewAttached()){
                view.onOrderResponse(orderResponse);
            }
            return true;
        } else {
            // Any other status, including null, returns false.
            return false;
        }
    }

    private boolean isSuccessfulOrder(MakeOnlineOrderResponse orderResponse) {
        // The status is checked for null first, so equalsIgnoreCase never runs on null.
        return hasOrderStatus(orderResponse) && orderResponse.getStatus().equalsIgnoreCase("success");
    }

    private boolean isPendingOrder(MakeOnlineOrderResponse orderResponse) {
        return hasOrderStatus(orderResponse) && orderResponse.getStatus().equalsIgnoreCase("pending");
    }

    /**
     * Flow types "upi" and "intent_flow" (in any case) go to openUpiApp with the response's intent
     * and track id; any other type, including null, opens the checkout webview.
     */
    private boolean handleRedirectFlow(MakeOnlineOrderResponse orderResponse, boolean isRetry) {
        if (!"upi".equalsIgnoreCase(orderResponse.getFlowType()) && !"intent_flow".equalsIgnoreCase(orderResponse.getFlowType())) {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderResponse.getTab().getId());
            bundle.putString("track_id", orderResponse.getTrackId());
            bundle.putString("checkout_url", orderResponse.getCheckoutUrl());
            bundle.putString("response_url", orderResponse.getResponseUrl());
            bundle.putBoolean("auth_type_otp", orderResponse.isAuthTypeOtp());
            bundle.putString("otp_message", orderResponse.getOtpMessage());
            bundle.putString("amount", getFormattedAmount());

            // Only card, netbanking and wallet payments get a title; other methods send no title
            // key.
            if (isCardPayment()) {
                bundle.putString("title", ResourceUtils.getString(R.string.payment_card_verification));
            } else if (isNetBankingPayment()) {
                bundle.putString("title", ResourceUtils.getString(R.string.netbanking));
            } else if (isWalletPayment()) {
                bundle.putString("title", ResourceUtils.getFormattedString(R.string.payment_wallet_payment, new Object[]{getWallet() != null && getWallet().getDisplayText() != null ? getWallet().getDisplayText() : ""}));
            }
            // Returns true even when the view is detached or opening the webview throws, because
            // the exception is logged and swallowed.
            try {
                if (isViewAttached()) {
                    view.openPaymentWebview(bundle);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            return true;
        } else {
            return openUpiApp(orderResponse.getIntent(), orderResponse.getTrackId());

        }
    }

    public abstract boolean isOrderValid(MakeOnlineOrderResponse orderResponse);

    /**
     * Codes 110, 7 and 9 show the failure message, 6 refreshes the selected wallet first, 0 and 1
     * call onOrderPlaced (empty here), and other codes show nothing; any exception is logged.
     */
    private void handleOrderError(MakeOnlineOrderResponse orderResponse, int code, String message)
    {
        try
        {
            switch (code)
            {
                case 110: {
                    showOrderFailedMessage(message);
                    break;
                }
                case 0:
                case 1: {
                    onOrderPlaced(orderResponse);
                    break;
                }
                case 6: {
                    refreshWallet(getWallet());
                    showOrderFailedMessage(message);
                    break;
                }
                case 7:
                case 9: {
                    showOrderFailedMessage(message);
                    break;
                }
            }
            // The stored order-call timestamp is removed for any non-success status unless the
            // code is 5; for example, code 7 with status "pending" removes it, while code 5 with
            // "failed" keeps it.
            if (code != 5 && hasOrderStatus(orderResponse) && !"success".equalsIgnoreCase(orderResponse.getStatus()) && AppPreferences.containsKey("initiated_order_make_call_timestamp"))
            {
                AppPreferences.remove("initiated_order_make_call_timestamp");
            }
        } catch (Exception e)
        {
            ZCrashLogger.logException(e);
        }
    }

    private boolean hasOrderStatus(MakeOnlineOrderResponse orderResponse) {
        return orderResponse.getStatus() != null;
    }

    private void showOrderFailedMessage(String message) {
        // A null or empty message falls back to the default failure text.
        if (TextUtils.isEmpty(message)) {
            message = ResourceUtils.getString(R.string.order_place_failed);
        }

        if (isViewAttached()) {
            showError(message);
        }
    }

    private void onOrderPlaced(MakeOnlineOrderResponse orderResponse) {

    }

    /**
     * Passed to handleUpiResponse for request 7997.
     */
    protected abstract String getPaymentFlowName();

    /**
     * When a subclass returns true and the total is not above 0.0, refreshPrimaryAction skips the
     * add-payment prompt.
     */
    public boolean isPaymentOptional(){
        return false;
    }
}
