/*
 * Specializes the cart payment presenter for buying a membership: it fixes the place-order text to
 * the purchase label with an empty subtext, reports an empty payment flow name, returns true from
 * isMembershipFlow and leaves onSelectionChanged empty. Subclasses still supply finishScreen,
 * getCartArguments and isOrderValid. showMessage forwards straight to view, so call it only while
 * the view is attached.
 */
package com.library.zomato.ordering.nitro.cart.cartBase;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.nitro.cart.view.CartView;
import com.zomato.commons.helpers.ResourceUtils;

public abstract class MembershipCartPresenter<T extends com.library.zomato.ordering.nitro.payment.PaymentView & CartView, S extends CartBillingModel>
        extends BaseCartPaymentPresenter<T, S> {

    public MembershipCartPresenter(S model, T cartView) {
        super(model, cartView);
    }

    protected abstract void finishScreen();

    protected void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public String getPlaceOrderText() {
        return ResourceUtils.getString(R.string.purchase_membership);
    }

    @Override
    protected String getPaymentFlowName() {
        return "";
    }

    protected void onSelectionChanged(boolean isPreferredSelected) {

    }

    protected boolean isMembershipFlow() {
        return true;
    }

    @Override
    public String getPlaceOrderSubtext() {
        return "";
    }
}
