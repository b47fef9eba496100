/*
 * Drives the event ticket purchase screen with a GoldCartLimitModel. It restores the event id,
 * ticket quantity and trigger identifier from a Bundle. It turns them into cart and payment
 * parameters, adding the amount from the base presenter's total. It also logs event-specific
 * analytics at page load, tap and success. The terms text is taken from the cart response's
 * heading rather than a fixed string, and the cart type is 1.
 */
package com.application.zomato.red.nitro.eventcart;

import android.os.Bundle;

import com.application.zomato.tracking2.AnalyticsTracker;
import com.application.zomato.red.data.NitroRedCartData;
import com.application.zomato.red.nitro.cart.GoldCartLimitModel;
import com.application.zomato.red.nitro.cart.GoldCartPresenter;
import com.application.zomato.red.nitro.cart.GoldCartView;
import com.library.zomato.jumbo2.JumboTracker;
import com.zomato.ui.android.analytics.AnalyticsHelper;

import java.util.HashMap;

public class EventCartPresenter extends GoldCartPresenter<GoldCartLimitModel> {

    public EventCartPresenter(GoldCartView view) {
        super(view, new GoldCartLimitModel());
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("event_id")) {
                // The event id is stored through updateStatus and read back through getQuantity.
                // Those two members carry it between the bundle, request parameters and analytics.
                model.updateStatus(savedInstanceState.getInt("event_id"));
            }
            if (savedInstanceState.containsKey("ticket_quantity")) {
                model.setLimit(savedInstanceState.getInt("ticket_quantity"));
            }
            if (savedInstanceState.containsKey("trigger_identifier")) {
                pendingTotal = savedInstanceState.getString("trigger_identifier");
            }
        }
    }

    @Override
    protected String getTncText(NitroRedCartData data) {
        // The terms text is the response heading, so data must be non-null here.
        return data.getHeading();
    }

    @Override
    public void addCartParams(HashMap<String, String> params) {
        params.put("event_id", "" + model.getQuantity());
        // The ticket quantity is kept as the model's limit and sent as ticket_quantity.
        params.put("ticket_quantity", "" + model.getLimit());
    }

    @Override
    public void addPaymentParams(HashMap<String, String> params) {
        addCartParams(params);
        // The amount comes from the base presenter's getTotalAmount, not from a model field.
        params.put("amount", "" + getTotalAmount());
    }

    @Override
    public void resetCart2() {
        AnalyticsTracker.trackEvent("EventPurchasePageLoaded");
        AnalyticsHelper.trackScreenWithPlan("EventPaymentPageLoaded", String.valueOf(model.getQuantity()));
    }

    @Override
    public void trackEvent(final String eventName, final String valueClicked) {
        // pendingTotal, restored from "trigger_identifier", is passed as the tracking identifier.
        JumboTracker.logEventWithRouter(eventName, "event_payments_page", pendingTotal, "", valueClicked);
    }

    @Override
    public void isCodSelected() {
        trackEvent("tapped_event_purchase_button", "button_tap");
        AnalyticsTracker.trackEvent("ZEventPaymentTapped");
    }

    @Override
    public void hideProgress() {
        AnalyticsHelper.trackScreenWithPlan("ZEventPaymentPageSuccess", String.valueOf(model.getQuantity()));
        AnalyticsTracker.trackEvent("ZEventPaymentSuccess");
    }

    @Override
    public int getCartType() {
        // Cart type 1 identifies event carts; the gold purchase presenter returns 0.
        return 1;
    }

    @Override
    protected String getSource() {
        return "buy_events_page";
    }
}
