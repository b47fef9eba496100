package com.library.zomato.ordering.nitro.cart.recyclerview;

import android.content.Intent;
import android.os.Bundle;

import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.data.UserAddress;
import com.library.zomato.ordering.nitro.cart.recommendations.models.CartRecommendationItem;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PaymentItemRvData;
import com.zomato.library.payments.promos.VoucherPopUp;

/**
 * What the order cart screen hands to its presenter: its lifecycle, taps on the cart's rows and
 * buttons, and the changes the cart's sections report.
 */
public interface CartActionListener {
    /**
     * The bundle becomes the screen's arguments; a null one is kept as an empty bundle.
     */
    void init(Bundle bundle);

    /**
     * Payment request codes go to the payment base whatever the result; any other code counts only
     * on RESULT_OK.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Returns true when the presenter handled the back press itself.
     */
    boolean onBackPressed();

    void saveState();

    void onDestroy();

    void onComplete();

    /**
     * Going online prices the cart only when none was priced yet and no request is out.
     */
    void onNetworkStateChanged(boolean isOnline);

    void onHeaderClicked();

    void onCheckoutClicked();

    void onChangePaymentClicked();

    /**
     * A null address asks for a new one to be picked.
     */
    void onAddressClicked(UserAddress address);

    void onChangeAddressConfirmed();

    void onCartTapped();

    void onCancelClicked();

    void onCountdownFinished();

    void onPaymentItemClicked(PaymentItemRvData data);

    void onRecommendationClicked(CartRecommendationItem item);

    void onTextEntered(String message);

    void addOrderItem(OrderItem orderItem);

    void updateOrderItemQuantity(OrderItem orderItem);

    /**
     * cancelled is true when the user backed out of the remove prompt (the item stays).
     */
    void onRemovePromptResult(OrderItem orderItem, boolean cancelled);

    void showCart();

    void showSummary();

    void showEmptyCartView();

    void hideLoading();

    void showCreditsSection();

    void setCreditsAmount(double amount);

    void hidePromoSection();

    void clearPromo();

    void showVoucherPopUp(VoucherPopUp voucherPopUp);

    void showOffers();

    void showTipSection();

    void showServiceFee();

    void updateTotals();

    void setCheckoutEnabled(boolean enable);

    void setSectionVisible(boolean visible, int type);

    void setPaymentLoading(boolean loading);
}
