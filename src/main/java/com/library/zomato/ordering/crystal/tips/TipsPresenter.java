/*
 * Drives the rider-tip payment flow on top of the shared cart payment presenter. handleExtras
 * seeds the model from the launch bundle and calls initialize, which posts the tab id and tip
 * amount to calculate the tips cart and binds the result. Tip taps and removals update the model
 * and refresh the proceed label. When the user proceeds, the base class uses prepareParams and
 * proceedWithParams to place the tip payment, and onPaymentSuccess hands the stored order response
 * to the view, which then asks for the tip status. onActivityResult routes activity results by
 * request code.
 */
package com.library.zomato.ordering.crystal.tips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.crystal.network.TipsApi;
import com.library.zomato.ordering.crystal.network.data.CalculateTipsCartResponse;
import com.library.zomato.ordering.crystal.network.data.TipStatusResponse;
import com.library.zomato.ordering.crystal.network.data.TipsMakeOrderResponse;
import com.library.zomato.ordering.crystalrevolution.analytics.CrystalAnalytics;
import com.library.zomato.ordering.data.CalculateCart;
import com.library.zomato.ordering.data.MakeOnlineOrderResponse;
import com.library.zomato.ordering.nitro.cart.cartBase.BaseCartPaymentPresenter;
import com.library.zomato.ordering.utils.OrderAnalytics;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.library.payments.common.PaymentHeaders;
import com.zomato.library.payments.verification.data.InitModel;

import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

class TipsPresenter extends BaseCartPaymentPresenter<TipsView,TipsData> {

    /**
     * getVerificationRequestCode returns this value, and onActivityResult matches the same number
     * written out.
     */
    private final int requestCode = 7998;

    public TipsPresenter(TipsView view) {
        // A fresh TipsData serves as the model for the presenter's whole life.
        super(new TipsData(), view);
    }

    @Override
    public void handleExtras(Bundle bundle) {
        // Missing keys fall back to empty strings and zero, so initialize never puts null values
        // into its params.
        model.setTabId(bundle.getString("tabId", ""));
        model.setTipAmount(bundle.getDouble("tipamount", 0.0));
        model.updateStatus(bundle.getInt("res_id", 0));
        model.setOrderStatus(bundle.getString("order_status", ""));

        // Loading is shown before the request starts; both the response and the failure path clear
        // it.
        view.setLoading(true);
        initialize();
    }

    @Override
    public void initialize() {
        HashMap<String, String> params = new HashMap<>(1);

        view.setProgressVisible(true);

        params.put("tab_id", model.getTabId());
        // Uses String.valueOf on a double, so the value is "0.0" when no amount was passed.
        params.put("tip_amount", String.valueOf(model.getTipAmount()));

        TipsApi.factory.createApi().calculateTipsCart(
                OrderUtils.buildFormBody(params).build(),
                PaymentHeaders.getHeaders())
                .enqueue(new ApiCallback<CalculateTipsCartResponse>() {
                    @Override
                    public void onResponseImpl(Call<CalculateTipsCartResponse> call,
                                               Response<CalculateTipsCartResponse> response) {
                        view.setLoading(false);
                        view.setProgressVisible(false);

                        CalculateCart cart =  response.body().getTipsCartResponse();
                        // A cart without tip data goes to the failure path, which shows a toast
                        // and dismisses the sheet.
                        if(cart.getRunnrTip() != null) {
                            // Resets the tip to the server default, so a tip from the extras only
                            // shapes this first request.
                            model.updateFromCart(cart);

                            if(cart.getPaymentMethodsDetails() != null)
                                model.updateFromPaymentDetails(cart.getPaymentMethodsDetails());

                            // The view receives the model along with the payment method and
                            // payment type currently selected in the base class.
                            view.bindData(model, getSelectedPaymentMethod(), getPaymentType());
                            // Recomputes the proceed label now that the amount and payment method
                            // are known.
                            refreshUi();
                            OrderAnalytics.trackRunnrTipDataFetched(model.getTabId());
                        } else {
                            onFailure(call, new Throwable("Tips was null"));
                        }
                    }

                    @Override
                    public void onFailureImpl(Call<CalculateTipsCartResponse> call, Throwable t) {
                        view.showToast("Something went wrong");
                        // Without tip data there is nothing to show, so the sheet closes.
                        view.dismissPayment();
                    }
                });
    }

    @Override
    protected void proceedWithParams(HashMap<String, String> params) {
        view.setLoading(true);
        TipsApi.factory.createApi().makeTipPayment(
                OrderUtils.buildFormBody(params).build())
                .enqueue(new ApiCallback<TipsMakeOrderResponse>() {
                    @Override
                    public void onResponseImpl(Call<TipsMakeOrderResponse> call,
                                               Response<TipsMakeOrderResponse> response) {
                        view.setLoading(false);
                        // Stored before it is handled, so onPaymentSuccess and getPaymentFlowName
                        // can later read its tab, track id and status.
                        model.setOrderResponse(response.body());
                        handleOrderResponse(response.body());
                    }

                    @Override
                    public void onFailureImpl(Call<TipsMakeOrderResponse> call,
                                              Throwable t) {
                        // Cleared on failure, which makes onPaymentSuccess do nothing and
                        // getPaymentFlowName return an empty string.
                        model.setOrderResponse(null);
                        view.setLoading(false);
                        view.showToast("Something went wrong");
                    }
                });
    }

    @Override
    protected double getPayableAmount() {
        return model.getTipAmount();
    }

    @Override
    protected void prepareParams(HashMap<String, String> params) {
        params.put("service_type", model.getServiceType());
        params.put("tab_id", model.getTabId());
        // Rounds to two decimals in the US locale, whose dot separator Double.valueOf can parse,
        // then prints the number again; for example, 3.3333 becomes "3.33" and 12.5 becomes
        // "12.50" and then "12.5".
        params.put("tip_amount",
                String.valueOf(Double.valueOf(
                        String.format(Locale.US, "%.2f", model.getTipAmount())
                ))
        );

        CrystalAnalytics.INSTANCE.trackTipPayTapped(model.getResId(),
                model.getFormattedTipAmount(),
                model.getTipAmountOptions().toString(),
                Double.toString(model.getDefaultTipAmount2()),
                model.getTabId(),
                model.getOrderStatus(),
                model.getPaymentType2());
        // The tip is cut to an int for this event, so 25.75 is logged as 25.
        OrderAnalytics.trackRunnrTipCheckoutButtonClicked(
                model.getTabId(),
                (int) model.getTipAmount(),
                model.getPaymentType2());
    }

    @Override
    protected String getFormattedAmount() {
        return model.getFormattedTipAmount();
    }

    @Override
    protected String getAmountString() {
        return model.getTipAmountDisplay();
    }

    @Override
    protected double getTotalAmount() {
        // Returns the same selected tip as getPayableAmount.
        return model.getSelectedTipAmount();
    }

    public String getTitleText() {
        return model.getDefaultTitle();
    }

    @Override
    public String getPlaceOrderSubtext() {
        return model.getDefaultSubtitle();
    }

    @Override
    protected int getVerificationRequestCode() {
        return requestCode;
    }

    @Override
    protected void onPaymentSuccess(String trackId, String source) {
        // Every link from the model down to the payment method must exist; otherwise success is
        // ignored entirely, including the view callback and analytics.
        if (model != null &&
                model.getOrderResponse() != null &&
                model.getOrderResponse().getTab() != null &&
                model.getOrderResponse().getTab().getPaymentMethod() != null) {

            String paymentId = model.getOrderResponse().getTab().getPaymentMethod();

            // Only non-cash methods are marked as successful; "cash" is compared ignoring letter
            // case.
            if (!"cash".equalsIgnoreCase(paymentId)) model.getOrderResponse()
                    .setWasPaymentSuccessful(true);

            // The view then requests the tip status and notifies its listener.
            if(isViewAttached()) view.onOrderResponse(model.getOrderResponse());

            OrderAnalytics.trackRunnrTipPaidSuccess(model.getResId(),
                    model.getTabId(),
                    model.getFormattedTipAmount(),
                    "crystal",
                    model.getOrderResponse().getStatus(),
                    paymentId);

            CrystalAnalytics.INSTANCE.trackTipPaymentSuccess(model.getResId(),
                    model.getFormattedTipAmount(),
                    model.getTipAmountOptions().toString(),
                    Double.toString(model.getDefaultTipAmount2()),
                    model.getTabId(),
                    model.getOrderStatus(),
                    paymentId);

        }
    }

    @Override
    protected void onPaymentFailed(String paymentId) {
        if(isViewAttached()) {
            gatewayFailed = true;

            String title = ResourceUtils
                    .getString3(R.string.order_payment_failed);

            // The payment id is shown as the failure subtitle.
            String subtitle = paymentId;

            String action_one = ResourceUtils
                    .getString3(R.string.retry_generic);

            String action_two = ResourceUtils
                    .getString3(R.string.order_retry_different_payment_method);

            if (isViewAttached()) {
                view.setLoading(false);
                view.showPaymentFailure(title, subtitle, action_one, action_two);
            }
        }
    }

    @Override
    public String getPlaceOrderText() {
        // At a zero tip, proceed is disabled through hideLoading and the label asks the user to
        // pick an amount.
        if (getTotalAmount() == 0) {
            view.hideLoading();
            return ResourceUtils
                    .getString3(R.string.order_select_tip_amount);
        }
        view.finishScreen();
        // resetCart only builds the label; it changes no cart state.
        return resetCart();
    }

    protected String resetCart() {
        double tip = getTotalAmount();
        String formattedTip = getAmountString();
        // With a formatted tip F, the label is "Tip the rider (F)". getTitleText always returns
        // that fixed title, so the proceed_to_pay and place_order branches run only if the title
        // is empty.
        if (tip > 0) {
            if (TextUtils.isEmpty(getTitleText())) {
                return String.format(ResourceUtils
                                .getString3(R.string.proceed_to_pay),
                        formattedTip);
            } else {
                return getTitleText() + " (" + formattedTip + ")";
            }
        } else {
            return TextUtils.isEmpty(getTitleText())
                    ? ResourceUtils.getString3(R.string.place_order)
                    : getTitleText();
        }
    }

    @Override
    protected InitModel createInitModel(String gateway, String paymentId) {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1709 with an OK result and extras is handled here; any other result falls
        // through to the later branches.
        if (requestCode == 1709 &&
                resultCode == Activity.RESULT_OK &&
                data != null &&
                data.getExtras() != null) {
            // A result carrying a generic payment method gets only a toast and is not passed to
            // the base class.
            if (data.getExtras().containsKey("generic_payment_method")) {
                view.showToast("Cannot use cash");
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
            // Both branches above end by logging the change, with the tip cut to an int, and
            // refreshing the label.
            OrderAnalytics.trackRunnrTipPaymentMethodChanged(model.getTabId(),
                    (int) model.getTipAmount(),
                    model.getPaymentType2());
            refreshUi();
        } else if(requestCode == 7997) {
            handleUpiResponse(data, getPaymentFlowName());
        } else if(requestCode == 7998) {
            // Matches requestCode, the value that getVerificationRequestCode returns.
            handleVerificationResult(data);
        } else {
            // Call super for all other result handlings
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void bindView(View rootView) {
    }

    @Override
    public void onViewResumed() {
    }

    /**
     * A change of tip or payment method updates the proceed button; the tip is priced locally.
     */
    @Override
    protected void refreshUi() {
        // Skipped when no view is attached, because the primary action is on the view.
        if (isViewAttached()) refreshPrimaryAction();
    }

    @Override
    protected boolean shouldRefreshUi() {
        return true;
    }

    @Override
    protected void onWalletRefreshed() {
        refreshUi();
    }

    @Override
    public boolean isZeroAmountAllowed() {
        // A zero tip cannot be paid, which matches getPlaceOrderText disabling proceed at zero.
        return false;
    }

    @Override
    protected String getPaymentFlowName() {
        if (model != null && model.getOrderResponse() != null) {
            // Track id of the placed order
            return model.getOrderResponse().getTrackId();
        }
        // Empty before any order is placed and after a failed order call.
        return "";
    }

    @Override
    public boolean isOrderValid(MakeOnlineOrderResponse response) {
        // Every order response is accepted.
        return true;
    }

    protected boolean isCartEditable() {
        return false;
    }

    @Override
    protected String getSource() {
        return "buy_tips_page";
    }

    @Override
    protected Bundle getCartArguments() {
        Bundle bundle = new Bundle();
        // The city id comes from LocationKit through the model.
        bundle.putInt("city_id", model.getCityId());
        return bundle;
    }

    public void onTipChanged(double tipAmount) {
            // Both events are logged before the amount is stored, so the crystal event's formatted
            // amount is still the previous tip.
            OrderAnalytics.trackRunnrTipAmountTapped(model.getResId(),
                    model.getTabId(),
                    tipAmount);

            CrystalAnalytics.INSTANCE.trackTipAmountTapped(model.getResId(),
                    model.getFormattedTipAmount(),
                    Double.toString(tipAmount),
                    Double.toString(model.getDefaultTipAmount2()),
                    model.getTabId(),
                    model.getOrderStatus());
            // Unlike resetTip, this does no new cart calculation; only the proceed label
            // refreshes.
            model.setTipAmount(tipAmount);
        refreshUi();
    }

    public void isCodSelected() {
        // A failed call hides the loader again and shows an error.
        view.setLoading(true);
        // Queries with the constant service type and the tab id.
        TipsApi.factory.createApi().fetchTipStatus(model.getServiceType(),
                model.getTabId()).enqueue(new ApiCallback<TipStatusResponse>() {
            @Override
            public void onResponseImpl(Call<TipStatusResponse> call, Response<TipStatusResponse> response) {
                view.setLoading(false);
                // The response body is passed to the view as it is.
                view.showTipStatus(response.body());
                // Proceed is hidden once the status is shown.
                view.setProceedVisible(false);
            }

            @Override
            public void onFailureImpl(Call<TipStatusResponse> call, Throwable t) {
                view.setLoading(false);
                view.showToast("Something went wrong");
            }
        });
    }

    public void resetTip() {
        // A removal is logged both as a tap of zero and as a removal event.
        OrderAnalytics.trackRunnrTipAmountTapped(model.getResId(),
                model.getTabId(),
                (double)0);
        CrystalAnalytics.INSTANCE.trackTipAmountRemoved(model.getResId(),
                model.getFormattedTipAmount(),
                model.getTipAmountOptions().toString(),
                Double.toString(model.getDefaultTipAmount2()),
                model.getTabId(),
                model.getOrderStatus());
        // The request in initialize carries 0.0, but its response resets the tip to the server
        // default through updateFromCart.
        model.setTipAmount((double)0);
        initialize();
    }
}
