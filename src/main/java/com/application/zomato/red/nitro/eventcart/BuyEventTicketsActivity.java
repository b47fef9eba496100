/*
 * Screen for buying event tickets on the shared gold-cart activity. It lazily creates a single
 * EventCartPresenter, which both getPresenter and createPresenter return. It titles the web view
 * from the events string, and on every start it marks the payment session source as "ZEVENTS".
 * showOrderSuccess does nothing.
 */
package com.application.zomato.red.nitro.eventcart;

import com.application.zomato.R;
import com.application.zomato.red.nitro.cart.BaseGoldCartActivity;
import com.application.zomato.red.nitro.cart.GoldCartPresenter;
import com.application.zomato.red.thankyoupage.GoldThankYouModel;
import com.library.zomato.ordering.nitro.cart.cartBase.MembershipCartPresenter;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.common.PaymentSession;

public class BuyEventTicketsActivity extends BaseGoldCartActivity {

    @Override
    protected MembershipCartPresenter getPresenter() {
        return createPresenter();
    }

    protected GoldCartPresenter createPresenter() {
        // Created once and reused, so repeated calls share one presenter.
        if (presenter == null) {
            presenter = new EventCartPresenter(this);
        }
        return presenter;
    }

    @Override
    protected String getWebViewTitle() {
        return ResourceUtils.getString(R.string.zevent_title);
    }

    @Override
    public void showOrderSuccess(GoldThankYouModel model) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set on every start, so returning to this screen restores the source that
        // CalculateCartTask.getCalculateUrl appends as app_type.
        PaymentSession.getInstance().setSource("ZEVENTS");
    }
}
