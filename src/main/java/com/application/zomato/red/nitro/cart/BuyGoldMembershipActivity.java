/*
 * Concrete gold membership checkout screen. It reads the plan id and amount from the launching
 * intent, builds a GoldPurchasePresenter on demand and registers itself as that presenter's cart
 * update listener. The two plan values travel with every analytics event it sends, together with
 * the discount, payable amount and payment option details read from the presenter. A place-order
 * refresh, each recalculated cart and a completed purchase each report events. A completed
 * purchase also publishes a refresh event, opens the thank-you screen with the plan and
 * transaction ids, and finishes this activity.
 */
package com.application.zomato.red.nitro.cart;

import android.os.Bundle;

import com.application.zomato.R;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.red.thankyoupage.GoldThankYouActivity;
import com.application.zomato.red.thankyoupage.GoldThankYouModel;
import com.library.zomato.jumbo2.event.EventRequest;
import com.library.zomato.ordering.nitro.cart.cartBase.MembershipCartPresenter;
import com.library.zomato.ordering.nitro.payment.PaymentMethodOption;
import com.library.zomato.ordering.utils.OrderAnalyticsTracker;
import com.library.zomato.ordering.utils.RefreshEvents;
import com.zomato.commons.common.AnalyticsEvent;
import com.zomato.commons.common.CleverTapEvent;
import com.zomato.commons.common.CommonsBridge;
import com.zomato.commons.events.Event;
import com.zomato.commons.events.DefaultEventBus;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.common.PaymentSession;

import java.util.HashMap;

public class BuyGoldMembershipActivity extends BaseGoldCartActivity implements CartUpdateListener {
    /**
     * planId and planAmount come from the intent extras and stay 0 when the intent carries none.
     */
    private int planId;
    private float planAmount;

    @Override
    protected MembershipCartPresenter getPresenter() {
        // Goes through the lazy getter, so the presenter exists whenever it is first asked for.
        return getGoldCartPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                // Stored as a double and narrowed to float; a missing key reads as 0.
                planAmount = (float) getIntent().getExtras().getDouble("plan_amount");
                planId = getIntent().getExtras().getInt("plan_id");
            }
        }

        // Registering here makes every later cart calculation, failed or not, call onCartUpdated
        // on this activity.
        getGoldCartPresenter().setListener(BuyGoldMembershipActivity.this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set on every start rather than once in onCreate, so it is applied again whenever the
        // screen comes back to the foreground.
        PaymentSession.getInstance().setSource("RED");
    }

    @Override
    protected void onCartRefresh() {
        super.onCartRefresh();
        // The tracker call needs a selected payment option for its title, second name and balance,
        // where a missing balance counts as 0.
        if (presenter != null && presenter.getPaymentOption() != null) {
            OrderAnalyticsTracker.trackGoldCartBuyTapped(
                    planId, planAmount, presenter.getVoucherDiscount(),
                    (float) presenter.getPayableAmount(),
                    ZomatoApp.getInstance().isLocationAvailable(),
                    presenter.getPaymentOption().getDisplayTitle(),
                    presenter.getPaymentOption().getDisplayName2(),
                    (float) presenter.getPaymentOption().getBalanceOrZero());
        }

        // These two events need only the presenter, so they are still sent when no payment option
        // is selected.
        if (presenter != null) {
            EventRequest.builder()
                    .setEventName("GoldCompletePaymentPagePlaceOrderClick")
                    .setSource("GoldCompletePaymentPage")
                    .setLabel(String.valueOf(planId))
                    .setValue(String.valueOf(presenter.getVoucherId()))
                    .putParam(7, presenter.currency + presenter.getPayableAmount())
                    .putParam(9, String.valueOf(presenter.getPayableAmount()))
                    .putParam(10, String.valueOf(planAmount))
                    .putParam(11, String.valueOf(presenter.getVoucherDiscount()))
                    .send();
            // Sized for the four entries that follow.
            HashMap<String, Object> eventData = new HashMap<>(4);
            eventData.put("PlanID", planId);
            eventData.put("Subtotal", planAmount);
            eventData.put("Promo_Code_Discount_Amount", presenter.getVoucherDiscount());
            eventData.put("Grand_Total", presenter.getPayableAmount());
            CommonsBridge.getInstance().trackEvent(AnalyticsEvent.builder()
                    .setAppsflyerEnabled(true)
                    .setEventName("GoldCartBuyTapped")
                    .setEventData(eventData)
                    .build());
        }
    }

    protected GoldCartPresenter getGoldCartPresenter() {
        // Created once and kept in the shared presenter field, which the tracking methods read
        // without going through this getter.
        if (presenter == null) {
            presenter = new GoldPurchasePresenter(this);
        }
        return presenter;
    }

    @Override
    protected String getWebViewTitle() {
        return ResourceUtils.getString(R.string.zomato_gold);
    }

    @Override
    public void showOrderSuccess(GoldThankYouModel model) {
        // Broadcast on the shared event bus before any tracking or navigation happens.
        DefaultEventBus.getInstance().publish(new Event(RefreshEvents.INSTANCE, null));
        // Both ids stay empty when no payment option is selected; the bundle below passes them on
        // either way.
        String transactionId = "";
        String subscriptionId = "";

        if (presenter != null && presenter.getPaymentOption() != null) {
            transactionId = presenter.getTransactionId();
            subscriptionId = presenter.getSubscriptionId();
            OrderAnalyticsTracker.trackGoldBuySuccess(
                    planId, planAmount, presenter.getVoucherDiscount(),
                    (float) presenter.getPayableAmount(),
                    ZomatoApp.getInstance().isLocationAvailable(),
                    presenter.getPaymentOption().getDisplayTitle(),
                    presenter.getPaymentOption().getDisplayName2(),
                    (float) presenter.getPaymentOption().getBalanceOrZero(),
                    transactionId, subscriptionId);
        }

        // This event reads the ids straight from the presenter fields, so it carries them even
        // when no payment option is selected.
        if (presenter != null) {
            EventRequest.builder()
                    .setEventName("GoldCompletePaymentPagePlaceOrderSuccess")
                    .setSource("GoldCompletePaymentPage")
                    .setCategory(presenter.subscriptionId)
                    .setAction(presenter.transactionId)
                    .setLabel(String.valueOf(planId))
                    .setValue(String.valueOf(presenter.getVoucherId()))
                    .putParam(7, presenter.currency + presenter.getPayableAmount())
                    .putParam(9, String.valueOf(presenter.getPayableAmount()))
                    .putParam(10, String.valueOf(planAmount))
                    .putParam(11, String.valueOf(presenter.getVoucherDiscount()))
                    .send();
        }
        // The thank-you screen receives the plan id and both ids under these keys, alongside the
        // model.
        Bundle bundle = new Bundle();
        bundle.putInt("Plan_Id", planId);
        bundle.putString(CleverTapEvent.transactionId, transactionId);
        bundle.putString(CleverTapEvent.subscriptionId, subscriptionId);

        GoldThankYouActivity.Launcher.start(this,
                model,null, bundle);
        // The cart finishes right after launching, so going back from the thank-you screen does
        // not return here.
        finish();
    }

    @Override
    public void onCartUpdated() {
        if (presenter != null && presenter.getPaymentOption() != null) {
            PaymentMethodOption paymentModel = presenter.getPaymentOption();
            // Unlike the buy and success events, the balance here uses getBalanceOrMinusOne, and
            // the first argument is always empty.
            OrderAnalyticsTracker.trackGoldPaymentMethodSelected("", planId, planAmount,
                    paymentModel.getDisplayTitle(),
                    presenter.getVoucherDiscount(),
                    (float) presenter.getPayableAmount(),
                    ZomatoApp.getInstance().isLocationAvailable(),
                    paymentModel.getDisplayName2(),
                    (float) paymentModel.getBalanceOrMinusOne());
        }
    }
}
