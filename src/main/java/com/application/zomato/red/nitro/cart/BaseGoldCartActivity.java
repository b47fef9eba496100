/*
 * Base screen for gold purchase carts. It lazily installs a GoldPurchaseCart as the recycler
 * view's adapter and routes the presenter's view callbacks into it. showCart, showErrorMessage and
 * getPaymentPresenter all go through setupProceedButton, so whichever runs first creates the
 * adapter and later calls reuse it. showMessage opens the given URL in a RedWebView for a result,
 * titled by the subclass through getWebViewTitle.
 */
package com.application.zomato.red.nitro.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.application.zomato.data.User;
import com.application.zomato.red.RedWebView;
import com.application.zomato.red.webview.WebPageParams;
import com.library.zomato.ordering.nitro.cart.cartBase.BaseMembershipCartActivity;
import com.library.zomato.ordering.nitro.cart.cartBase.CartAdapter;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.GoldPurchaseTncRvData;
import com.zomato.library.payments.paymentdetails.BillInfo;
import com.zomato.library.payments.promos.ZVoucher;
import com.zomato.library.payments.wallets.ZWallet;

import java.util.List;

public abstract class BaseGoldCartActivity extends BaseMembershipCartActivity implements GoldCartView {

    /**
     * Shared with subclasses; BuyGoldMembershipActivity fills it lazily in getGoldCartPresenter
     * and reads it directly for tracking.
     */
    protected GoldCartPresenter presenter;

    @Override
    protected Activity getActivityContext() {
        return this;
    }

    /**
     * The payment presenter role is filled by the cart adapter itself, which is created on first
     * use.
     */
    @Override
    protected CartAdapter getPaymentPresenter() {
        return setupProceedButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Progress stays visible until a cart calculation succeeds and the presenter hides it.
        setProgressVisible(true);
    }

    protected abstract String getWebViewTitle();

    @Override
    public void showErrorMessage(String errorMessage) {
        // The error text goes into the adapter through setPromoCode, so it is shown inside the
        // cart list.
        setupProceedButton().setPromoCode(errorMessage);
    }

    @Override
    public void showMessage(String payUrl) {
        // The presenter may not exist yet; tracking is then skipped, but the page still opens.
        if (getPresenter() != null) {
            ((GoldCartPresenter) getPresenter()).trackEvent("purchase_successful", "button_tap");
        }
        Intent intent = RedWebView.createIntent(this,
                new WebPageParams(payUrl,
                        getWebViewTitle(), true, true));
        // Started for a result with request code 2, so the web page's outcome comes back to this
        // activity.
        startActivityForResult(intent, 2);
    }

    protected GoldPurchaseCart setupProceedButton() {
        // Reads back the adapter that an earlier call installed; the cast relies on nothing else
        // setting this recycler view's adapter.
        GoldPurchaseCart cart = (GoldPurchaseCart) recyclerView.getAdapter();

        // First call only: builds the adapter, wires its callbacks and attaches it with a vertical
        // linear layout.
        if (cart == null) {
            cart = new GoldPurchaseCart();
            cart.setCartCallback(createCallbacks());
            recyclerView.setAdapter(cart);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        return cart;
    }

    @Override
    public void showCart(List<BillInfo> billInfos, ZWallet wallet,
                         Object paymentMode, String arguments, ZVoucher voucher, boolean isPromoEnabled,
                         boolean isZomatoCreditEnabled, User user, boolean shouldShowVatNumberField,
                         String tnc, GoldPurchaseTncRvData tncData) {
        // The adapter takes the arguments in a different order from this method, with tnc moved to
        // second place.
        setupProceedButton().setupGoldPurchase(billInfos, tnc, wallet, paymentMode, arguments, voucher,
                isPromoEnabled, isZomatoCreditEnabled, user, shouldShowVatNumberField, tncData);
    }
}
