package com.library.zomato.ordering.nitro.cart.cartBase;

/**
 * Cart controls needed by the payment presenter.
 */
public interface PaymentCartView {
    void setPrimaryAction(String primaryAction, String addPayment);

    void setButtonEnabled(boolean agreed);

    void hideLoading();

    void finishScreen();
}
