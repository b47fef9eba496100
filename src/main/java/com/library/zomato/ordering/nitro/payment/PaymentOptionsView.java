package com.library.zomato.ordering.nitro.payment;

import com.library.zomato.ordering.nitro.cart.cartBase.PaymentCartView;

/**
 * A screen that only pays, with no cart of its own: besides the payment and cart calls, the
 * presenter shows its failure panel and its error overlay.
 */
public interface PaymentOptionsView extends PaymentView, PaymentCartView {

    /** Shows or hides the panel of a failed payment, with its retry and change actions. */
    void setGatewayFailureVisible(boolean isVisible);

    /** The payment request did not reach the server; a tap on the overlay starts again. */
    void showOverlayError(boolean showRetry);
}
