/*
 * Drives the gold membership purchase screen with a GoldCartTotalsModel. It restores plan, amount,
 * deeplink and activation values from a Bundle into the model. The same model values become the
 * request parameters for cart calculation and payment. It logs analytics when the page loads, when
 * purchase is tapped and on success. It also enables or disables the proceed button from the
 * model's place-order and promo flags, and shows the thank-you screen when the model holds one.
 */
package com.application.zomato.red.nitro.cart;

import android.os.Bundle;
import android.text.TextUtils;

import com.application.zomato.R;
import com.application.zomato.tracking2.AnalyticsTracker;
import com.application.zomato.red.data.NitroRedCartData;
import com.library.zomato.jumbo2.JumboTracker;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.analytics.AnalyticsHelper;

import java.util.HashMap;

public class GoldPurchasePresenter extends GoldCartPresenter<GoldCartTotalsModel> {

    public GoldPurchasePresenter(GoldCartView view) {
        super(view, new GoldCartTotalsModel());
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // A null bundle leaves the model as it is. Each key is optional, and a missing key keeps
        // the model's existing value.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("plan_id")) {
                model.setPlanId(savedInstanceState.getInt("plan_id"));
            }
            if (savedInstanceState.containsKey("plan_amount")) {
                model.totalAmount = savedInstanceState.getDouble("plan_amount");
            }
            // Unlike the other keys, this one is read without containsKey, so an absent key sets
            // the cart note to null.
            model.setCartNote(savedInstanceState.getString("deeplink_params", null));
            // The stored int goes into model.itemCount and is sent back under the same name in
            // addCartParams.
            if (savedInstanceState.containsKey("is_activation_code_applied")) {
                model.itemCount = savedInstanceState.getInt("is_activation_code_applied");
            }
            if (savedInstanceState.containsKey("trigger_identifier")) {
                // pendingTotal holds the trigger identifier that trackEvent passes to
                // JumboTracker.
                pendingTotal = savedInstanceState.getString("trigger_identifier");
            }
        }
    }

    @Override
    public void addCartParams(HashMap<String, String> params) {
        // Values are turned into strings by concatenation: plan id 12 gives "12", and totalAmount
        // 499.0 gives "499.0".
        params.put("plan_id", "" + model.getPlanId());
        params.put("amount", "" + model.totalAmount);
        if (!TextUtils.isEmpty(model.getCartNote())) {
            params.put("extra_params", model.getCartNote());
        }
        params.put("is_activation_code_applied", "" + model.itemCount);
    }

    @Override
    public void addPaymentParams(HashMap<String, String> params) {
        // Payment parameters are the cart parameters plus, when a purchase key is set, that key
        // mapped to "true" or "false" from the promo flag.
        addCartParams(params);
        if (!TextUtils.isEmpty(model.getPurchaseParamKey())) {
            params.put(model.getPurchaseParamKey(), String.valueOf(model.isPromoEnabled()));
        }
    }

    @Override
    protected String getTncText(NitroRedCartData data) {
        return ResourceUtils.getString(R.string.membership_details);
    }

    @Override
    public void resetCart2() {
        AnalyticsTracker.trackEvent("RedPurchasePageLoaded");
        AnalyticsHelper.trackScreenWithPlan("RedPaymentPageLoaded", String.valueOf(model.getPlanId()));
    }

    @Override
    public void trackEvent(final String eventName, final String valueClicked) {
        JumboTracker.logEventWithRouter(eventName, "red_payments_page", pendingTotal, "", valueClicked);
    }

    @Override
    public void isCodSelected() {
        trackEvent("tapped_purchase_button", "button_tap");
        AnalyticsTracker.trackEvent("RedPaymentTapped");
    }

    @Override
    public void hideProgress() {
        AnalyticsHelper.trackScreenWithPlan("RedPaymentPageSuccess", String.valueOf(model.getPlanId()));
        AnalyticsTracker.trackEvent("RedPaymentSuccess");
    }

    @Override
    protected void finishScreen() {
        // The order-success screen is shown only when the model has a thank-you model. Otherwise
        // the base presenter's finishScreen runs.
        if (hasCartData()) {
            if (view != null)
                view.showOrderSuccess(model.getThankYouModel());
        } else {
            super.finishScreen();
        }
    }

    private boolean hasCartData() {
        return model != null &&
                model.getThankYouModel() != null;
    }

    @Override
    protected void onSelectionChanged(boolean isPromoChecked) {
        super.onSelectionChanged(isPromoChecked);
        // The promo flag is stored before refreshPrimaryAction reads it.
        model.setPromoEnabled(isPromoChecked);
        refreshPrimaryAction();
    }

    @Override
    public void refreshPrimaryAction() {
        super.refreshPrimaryAction();
        // Proceed is disabled only when placing the order is disabled and promo is off. If
        // place-order is disabled but promo is on, the button stays enabled.
        if (model.isPlaceOrderDisabled() && !model.isPromoEnabled()) {
            view.disableProceedButton();
        } else {
            view.enableProceedButton();
        }
    }

    @Override
    public int getCartType() {
        return 0;
    }

    @Override
    protected String getSource() {
        return "buy_gold_page";
    }

}
