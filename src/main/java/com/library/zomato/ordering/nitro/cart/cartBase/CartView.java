/*
 * Callbacks a cart screen implements so its presenter can drive it: adding items and changing
 * quantities, showing promo, voucher and credits, toggling section visibility, totals, the loader,
 * the empty state and checkout enabling, and giving access to the list adapter through
 * getCartAdapter. Every method except showPickupDetails is abstract; that one defaults to doing
 * nothing, so only screens that handle pickup need to override it.
 */
package com.library.zomato.ordering.nitro.cart.cartBase;

import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.data.PromoCodeDetails;
import com.zomato.library.payments.promos.VoucherPopUp;
import com.zomato.ui.android.mvvm.adapter.AdapterCallback;

public interface CartView {

    void setCreditsAmount(double amount);

    void addOrderItem(OrderItem orderItem);

    void updateOrderItemQuantity(OrderItem orderItem, int quantity);

    void showApplyPromoPopup(PromoCodeDetails.ApplyPopupObject applyPopup);

    void showVoucherPopUp(VoucherPopUp voucherPopUpObject);

    void showToast(String message);

    void setCreditsEnabled(boolean enabled);

    void setSectionVisible(boolean isVisible, int visibility);

    void showAlert(String title, String message);

    void refreshTotal();

    void showEmptyCart();

    void hidePromoSection();

    void showCreditsSection();

    void clearPromo();

    void showCart();

    void hideCart();

    void updateTotals();

    void setCheckoutEnabled(boolean shouldEnableCheckout);

    void hideLoader();

    void scrollToTop();

    void showCoupons();

    void showOffers();

    void showSummary();

    void showTipSection();

    void showServiceFee();

    /**
     * The pickup row was tapped: screens that take pickup orders show the pickup details.
     */
    default void showPickupDetails() {
    }

    AdapterCallback getCartAdapter();

}
