package com.library.zomato.ordering.nitro.cart.view;

import com.library.zomato.ordering.nitro.cart.cartBase.PaymentCartView;

/**
 * Cart screen contract that adds messaging and dismissal to the payment cart callbacks.
 */
public interface CartView extends PaymentCartView {


    void showMessage(String message);

    void dismiss();

}
