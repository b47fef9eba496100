/*
 * Drives a gold purchase cart through two kinds of server requests. initialize collects the
 * voucher, payment method, credits and card-bin parameters, and fetchCart sends them through
 * CalculateCartTask. The response rebuilds the model's bill lines, voucher, flags and wallet,
 * renders through GoldCartView and then notifies the CartUpdateListener. Placing an order sends
 * its parameters through PurchaseTask, whose status leads to bank transfer verification, a payment
 * web view, an error dialog or the redirect path. Subclasses supply the cart type, the request
 * parameters, the terms text, state restore, progress hiding and tracking.
 */
package com.application.zomato.red.nitro.cart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.red.data.NitroRedCartData;
import com.application.zomato.red.data.PurchaseOrder;
import com.application.zomato.red.data.RedCartItem;
import com.application.zomato.red.purchase.PurchaseTask;
import com.library.zomato.ordering.data.MakeOnlineOrderResponse;
import com.library.zomato.ordering.nitro.cart.cartBase.MembershipCartPresenter;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.GoldPurchaseTncRvData;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.library.payments.cards.ZCard;
import com.zomato.library.payments.common.PaymentUtils;
import com.zomato.library.payments.paymentdetails.BillInfo;
import com.zomato.library.payments.paymentmethods.view.SelectSavedPaymentMethodsActivity;
import com.zomato.library.payments.promos.ZVoucher;
import com.zomato.library.payments.verification.data.InitModel;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class GoldCartPresenter<S extends GoldCartModel>
        extends MembershipCartPresenter<GoldCartView, S> {
    /**
     * transactionId and subscriptionId are cleared at the start of each purchase response and
     * filled only when the status is success.
     */
    protected String transactionId;
    protected String subscriptionId;
    /**
     * currency, voucherId and discountAmount are reset on every cart response and keep the last
     * calculated cart's values for tracking; voucherId is -1 when no voucher was returned.
     */
    protected String currency;
    protected int voucherId;
    /**
     * Notified after every cart response, whether it failed or succeeded.
     */
    protected CartUpdateListener listener;
    protected String pendingTotal;
    private float discountAmount;

    /**
     * True from handleExtras until the next successful calculation; meanwhile the loading callback
     * does not show progress, because the screen already shows it from creation.
     */
    private boolean pageFinished = false;

    public GoldCartPresenter(GoldCartView view, S model) {
        super(model, view);
    }

    public boolean shouldShowPromo() {
        return true;
    }

    @Override
    public void handleExtras(Bundle data) {
        // Order matters: attached must be true before the first response arrives, or that response
        // is treated as a failure, and state is restored before initialize reads the model.
        attached = true;
        model.setPending(false);
        restoreState(data);
        pageFinished = true;
        initialize();
    }

    @Override
    public void onViewResumed() {

    }

    public abstract void restoreState(Bundle data);

    public void renderCart(NitroRedCartData gtResponse) {
        // The terms row data is built only when the response has tnc data, and it carries the
        // model's promo flag.
        view.showCart(model.getBillInfos(), model.getZomatoWallet(),
                getSelectedPaymentMethod(),
                getPaymentType(), model.getVoucher(), model.isActive(),
                !model.isHidden(),
                gtResponse.getUser(),
                gtResponse.shouldShowVatNumber(), getTncText(gtResponse),
                gtResponse.getTncData() != null ?
                        new GoldPurchaseTncRvData(gtResponse.getTncData(), model.isPromoEnabled()) : null);
    }

    protected abstract String getTncText(NitroRedCartData data);

    protected int getPaymentMode() {
        return 0;
    }

    @Override
    protected Bundle getCartArguments() {
        return null;
    }

    @Override
    protected InitModel createInitModel(String orderId, String error) {
        return null;
    }

    public abstract int getCartType();

    public abstract void resetCart2();

    @Override
    protected String getPaymentFlowName() {
        return "";
    }

    @Override
    public boolean isOrderValid(MakeOnlineOrderResponse onlineOrderResponse) {
        return true;
    }

    @Override
    public void bindView(View rootView) {
    }

    /**
     * A change of payment method, voucher or credits is priced by the server: the cart is
     * calculated again.
     */
    @Override
    protected void refreshUi() {
        // Payment method, voucher and credit changes are priced by the server, so the whole cart
        // is requested again.
        initialize();
    }

    @Override
    protected boolean shouldRefreshUi() {
        return true;
    }

    @Override
    protected void onWalletRefreshed() {
        // A wallet refresh only updates the primary action and does not recalculate the cart.
        refreshPrimaryAction();
    }

    @Override
    public boolean isZeroAmountAllowed() {
        return false;
    }

    @Override
    protected int getVerificationRequestCode() {
        return 7997;
    }

    private void fetchCart(HashMap<String, String> params) {
        new CalculateCartTask() {

            @Override
            public void showLoading() {
                // Progress is skipped while the page-finished flag is set, for example during the
                // first load after handleExtras.
                if (attached && view != null && !pageFinished) {
                    view.setProgressVisible(true);
                }
            }

            @Override
            public void onCartCalculated(NitroRedCartData gtResponse) {
                // Reset first, so a failed response leaves no values from an earlier cart for
                // tracking.
                currency = "";
                discountAmount = 0;
                voucherId = -1;
                // A detached presenter or a missing response shows the no-content overlay and
                // leaves the model untouched.
                if (!attached || gtResponse == null) {
                    view.showNoContentOverlay(true);
                } else {
                    pageFinished = false;
                    // resetCart2 runs before the model is refilled from this response.
                    resetCart2();
                    currency = gtResponse.getCurrency();
                    if (gtResponse.getVoucher() != null) {
                        discountAmount = (float) gtResponse.getVoucher().getDiscountAmount();
                        voucherId = gtResponse.getVoucher().getId();
                    }
                    // Each server cart item becomes one BillInfo with its name, type, cost and
                    // display cost; the model later prices the cart from the total_cost item.
                    ArrayList<RedCartItem> list = gtResponse.getCartItemList();
                    ArrayList<BillInfo> billInfos = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        BillInfo billInfo = new BillInfo();
                        RedCartItem tempItem = list.get(i);
                        billInfo.setItemName(tempItem.getItemName());
                        billInfo.setType(tempItem.getType());
                        billInfo.setDisplayCost(tempItem.getDisplayCost());
                        billInfo.setCost(tempItem.getCost());
                        billInfos.add(billInfo);
                    }

                    model.setPromoForPaymentMethodEnabled(gtResponse.isEnablePromoForPaymentMethod());
                    model.setBillInfos(billInfos);
                    // Ordering is disabled only when the tnc data explicitly says so; a missing
                    // flag counts as allowed.
                    model.setPlaceOrderDisabled(gtResponse.getTncData() != null && gtResponse.getTncData().getDisablePlaceOrder() != null ? gtResponse.getTncData().getDisablePlaceOrder() : false);
                    model.setPurchaseParamKey(gtResponse.getTncData() != null ? gtResponse.getTncData().getPurchaseParamKey() : "");
                    // Setting the voucher also records whether one was applied before, which the
                    // next initialize reads.
                    model.setVoucher(gtResponse.getVoucher());

                    if (gtResponse.getPaymentMethodsDetails() != null) {
                        // Payment details are copied into the model only the first time; later
                        // responses refresh just the wallet, which matches include_payment_info
                        // being requested only until details exist.
                        if (getPaymentMethodsDetails() == null) {
                            model.updateFromPaymentDetails(gtResponse.getPaymentMethodsDetails());
                        }
                        model.setZomatoWallet(gtResponse.getPaymentMethodsDetails().getZomatoWallet());

                    }

                    model.setHidden(gtResponse.shouldHidePromo());
                    model.setUser(gtResponse.getUser());

                    view.setProgressVisible(false);
                    view.showNoContentOverlay(false);
                    view.showNoContentOverlay(false);

                    // refreshPrimaryAction runs on the refilled model before the cart is rendered.
                    refreshPrimaryAction();

                    renderCart(gtResponse);

                    // Code 1 with a message only shows a dialog. Code 4 with a message clears the
                    // voucher and shows the message as the cart error. If that response carried a
                    // voucher, the next initialize then sends is_voucher_removed.
                    if (gtResponse.getCode() == 1 && !Strings.isBlank(gtResponse.getMessage())) {
                        view.showCancelableAlertDialog("", gtResponse.getMessage(), null, null, null);
                    }

                    if (gtResponse.getCode() == 4 && !Strings.isBlank(gtResponse.getMessage())) {
                        model.setVoucher((ZVoucher) null);
                        view.showErrorMessage(gtResponse.getMessage());
                    }

                }

                // Cart updated
                if (listener != null) {
                    // Runs for failed responses too, so a listener may see the model unchanged.
                    listener.onCartUpdated();
                }
            }


        }.execute(OrderUtils.buildFormBody(params), getCartType());
    }

    @Override
    protected void proceedWithParams(HashMap<String, String> params) {
        // isCodSelected runs first, before the purchase parameters are sent.
        isCodSelected();

        // The VAT number is added only when the model has a user with a non-empty one.
        if (isViewAttached() && model != null && model.getUser() != null && !TextUtils.isEmpty(model.getUser().getVatNumber())) {
            params.put("vat_number", model.getUser().getVatNumber());
        }

        new PurchaseTask() {

            @Override
            public void onPurchaseStarted() {
                if (attached) {
                    view.showNoContentOverlay(false);
                    view.setProgressVisible(true);
                }
            }

            @Override
            public void onPurchaseSucceeded(PurchaseOrder data) {
                // success means the flow carries on elsewhere and progress stays visible; every
                // other outcome, including an unknown status, hides progress below.
                boolean success = false;
                transactionId = "";
                subscriptionId = "";
                if (attached) {
                    // For pending, bank_transfer opens verification. Otherwise, a checkout URL and
                    // a response URL together open the payment web view; if either is blank,
                    // progress is simply hidden.
                    if ("pending".equalsIgnoreCase(data.getStatus())) {
                        success = true;
                        model.setRedirectUrl(data.getLandingPage());
                        model.setThankYouModel(data.getThankYouPage());
                        if ("bank_transfer".equals(data.getFlowType())) {
                            openBankTransferVerification(data.getTrackID(),
                                    getFormattedAmount(),
                                    data.getBankTransferDetails(), data.getMessage());
                            success = false;
                        } else if (!Strings.isBlank(data.getCheckoutURL())
                                && !Strings.isBlank(data.getResponseURL())) {
                            Bundle checkoutData = new Bundle();
                            checkoutData.putString("track_id", data.getTrackID());
                            checkoutData.putString("checkout_url",
                                    data.getCheckoutURL());
                            checkoutData.putString("response_url",
                                    data.getResponseURL());
                            checkoutData.putString("amount", getFormattedAmount());
                            checkoutData.putString("source", "gold_cart_page");
                            // When none of the three method checks match, the bundle carries no
                            // title.
                            if (isCardPayment()) {
                                checkoutData.putString("title",
                                        ResourceUtils.getString(R.string.payment_card_verification));
                            } else if (isNetBankingPayment()) {
                                checkoutData.putString("title",
                                        ResourceUtils.getString(R.string.netbanking));
                            } else if (isWalletPayment()) {
                                checkoutData.putString("title",
                                        ResourceUtils.getFormattedString(R.string.payment_wallet_payment,
                                                (getWallet() != null && getWallet().getDisplayText() != null) ?
                                                        getWallet().getDisplayText() : ""));
                            }

                            view.openPaymentWebview(checkoutData);
                        } else {
                            success = false;
                        }
                    } else if ("failed".equalsIgnoreCase(data.getStatus())
                            || "failure".equalsIgnoreCase(data.getStatus())) {
                        showOrderError(data.getMessage());
                    } else if ("success".equalsIgnoreCase(data.getStatus())) {
                        // A direct success stores the ids and thank-you data, then handleRedirect
                        // ends the flow through finishScreen.
                        success = true;
                        transactionId = data.getTransactionID();
                        subscriptionId = data.getSubscriptionId();
                        model.setThankYouModel(data.getThankYouPage());
                        handleRedirect(data.getLandingPage());
                    }

                    if (!success && view != null) {
                        view.setProgressVisible(false);
                    }

                }
            }

            @Override
            public void onPurchaseFailed() {
                // A failed request hides progress and dismisses the view.
                if (attached) {
                    view.setProgressVisible(false);
                    view.dismiss();
                }
            }
        }.start(OrderUtils.buildFormBody(params), getCartType());
    }

    @Override
    public void initialize() {
        HashMap<String, String> params = new HashMap<>();
        addCartParams(params);

        // The display title is sent as voucher_code; an applied voucher is also sent by id further
        // down.
        if (!Strings.isBlank(model.getDisplayTitle())) {
            params.put("voucher_code", model.getDisplayTitle());
        }
        if (getPaymentType() != null) {
            params.put("payment_method_type", getPaymentType());
            params.put("payment_method_id", model.getSelectedId() + "");
        }

        // Example: a voucher applied by the last response and removed since gives
        // wasVoucherApplied true and isVoucherApplied false, so is_voucher_removed=1 is sent and
        // the model is enabled again.
        if (model.wasVoucherApplied() && !model.isVoucherApplied()) {
            params.put("is_voucher_removed", "1");
            model.setEnabled(true);
        }
        // apply_zomato_credits is sent only while the model is active.
        if (model.isActive()) {
            params.put("apply_zomato_credits", "1");
        }

        // Card bin
        if (getPaymentType() != null && isCardPayment()) {
            ZCard card = getCard();
            // The card bin is sent only for card payments with a known card that has its first six
            // digits.
            if (card != null && !Strings.isBlank(card.getFirstSixDigits())) {
                params.put("card_first_six_digits", card.getFirstSixDigits());
            }
        }

        if (model.getVoucher() != null && model.isVoucherApplied()) {
            params.put("voucher_id", model.getVoucher().getId() + "");
        }

        if (getPaymentMethodsDetails() == null) {
            // Fetch the payment info if not done already.
            params.put("include_payment_info", "1");
        }

        fetchCart(params);
    }

    public abstract void addPaymentParams(HashMap<String, String> params);

    public abstract void isCodSelected();

    @Override
    protected double getTotalAmount() {
        // The amount comes from the total_cost bill line of the last calculation, or 0 before any
        // calculation.
        return model.getPayableAmount();
    }

    public abstract void addCartParams(HashMap<String, String> params);

    @Override
    protected void prepareParams(HashMap<String, String> params) {
        addPaymentParams(params);
        // model.getUser() is read without a check, so prepareParams needs a successful calculation
        // to have set the user first.
        params.put("name", model.getUser().get_name());
        params.put("email", model.getUser().getEmail());
        if (model.isVoucherApplied()) {
            // The code is sent when the payment option is unrestricted, when Qpay is preferred or
            // when the server allows promos for any payment method; otherwise the purchase goes
            // out without it.
            if (model.getVoucher() != null && (
                    (!getPaymentOption().isRestricted()
                            || PaymentUtils.isQpayPreferred(model.getPaymentMethodsDetails()))
                            || model.isPromoForPaymentMethodEnabled())) {
                if (!TextUtils.isEmpty(model.getVoucher().getCode())) {
                    params.put("voucher_code", model.getVoucher().getCode());
                }
            }

        }
    }

    @Override
    protected String getFormattedAmount() {
        // Uses the model's display text, so bank transfer and checkout screens show the server's
        // formatting of the total when it has one.
        return model.getTitle();
    }

    @Override
    protected String getAmountString() {
        return getFormattedAmount();
    }

    @Override
    protected double getPayableAmount() {
        return model.getPayableAmount();
    }

    @Override
    public void openSavedPayments() {
        // Both branches send the same source, type, description, balance and subtotal; a selected
        // method opens the saved-methods list, and no selection opens the full list.
        if (isViewAttached()) {
            if (getSelectedPaymentMethod() != null) {
                Bundle payData = new Bundle();
                payData.putString("source", getSource());
                if (getFormattedAmount() != null) {
                    payData.putString("sub_total", this.getFormattedAmount());
                }

                payData.putString(SelectSavedPaymentMethodsActivity.KEY_PAYMENT_METHOD_TYPE,
                        model.getPaymentType2());
                payData.putString(SelectSavedPaymentMethodsActivity.KEY_PAYMENT_METHOD,
                        getPaymentDescription());
                payData.putString(SelectSavedPaymentMethodsActivity.KEY_PAYMENT_METHOD_BALANCE,
                        String.valueOf(getSelectedBalance()));

                view.showSavedPaymentMethods(payData);
            } else {
                Bundle paymentData = new Bundle();
                paymentData.putString("source", getSource());
                paymentData.putString(SelectSavedPaymentMethodsActivity.KEY_PAYMENT_METHOD_TYPE,
                        model.getPaymentType2());
                paymentData.putString(SelectSavedPaymentMethodsActivity.KEY_PAYMENT_METHOD,
                        getPaymentDescription());
                paymentData.putString(SelectSavedPaymentMethodsActivity.KEY_PAYMENT_METHOD_BALANCE,
                        String.valueOf(getSelectedBalance()));
                if (getFormattedAmount() != null) {
                    paymentData.putString("sub_total", this.getFormattedAmount());
                }

                view.openAllPaymentMethods(paymentData);
            }
        }
    }

    private void handleRedirect(String landingPage) {
        // The landing page is stored so that finishScreen can pass it to showMessage.
        model.setRedirectUrl(landingPage);

        finishScreen();
    }

    private void showOrderError(String errorMessage) {
        // Falls back to the generic error string when the server message is blank.
        String saveErr = ResourceUtils.getString(R.string.err_occurred);
        if (!Strings.isBlank(errorMessage)) {
            saveErr = errorMessage;
        }
        view.showCancelableAlertDialog("", saveErr, null, null,
                null);
    }

    @Override
    public void showDisplayTitle(String code) {
        // A non-empty code disables the payment option; removeVoucher enables it again.
        if (!TextUtils.isEmpty(code)) {
            getPaymentOption().setEnabled(false);
        }
        super.showDisplayTitle(code);
    }

    @Override
    public void removeVoucher() {
        // A totals model also has its itemCount reset to 0.
        getPaymentOption().setEnabled(true);
        if (getPaymentOption() instanceof GoldCartTotalsModel) {
            ((GoldCartTotalsModel) getPaymentOption()).itemCount = 0;
        }
        super.removeVoucher();
    }

    @Override
    protected void finishScreen() {
        hideProgress();
        showMessage(model.getRedirectUrl());
    }

    public abstract void hideProgress();

    @Override
    protected void onPaymentSuccess(String from, String subject) {
        // A non-empty subject from the payment result replaces the stored landing page as the
        // redirect target.
        handleRedirect(TextUtils.isEmpty(subject)
                ? model.getRedirectUrl()
                : subject);
    }

    @Override
    protected void onPaymentFailed(String errorMessage) {
        showOrderError(errorMessage);
    }

    public abstract void trackEvent(String key, String value);

    /**
     * Values from the last calculated cart, which are 0 and -1 when it had no voucher.
     */
    public float getVoucherDiscount() {
        return discountAmount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public int getVoucherId() {
        return voucherId;
    }

    public void setListener(CartUpdateListener listener) {
        this.listener = listener;
    }

}
