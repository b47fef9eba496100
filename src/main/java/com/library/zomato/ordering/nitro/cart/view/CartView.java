package com.library.zomato.ordering.nitro.cart.view;

import com.library.zomato.ordering.nitro.cart.cartBase.PaymentCartView;
import com.zomato.ui.android.dialogs.CustomDialog;

/**
 * Cart screen contract that adds messaging and dismissal to the payment cart callbacks.
 */
public interface CartView extends PaymentCartView {


    void showMessage(String message);

    void dismiss();

    /** The no-content state over the cart (with a retry), or the cart again. */
    void showNoContentOverlay(boolean shown);

    void showAlertDialog(String title, String body, String buttonPositiveText,
                         String buttonNegativeText, CustomDialog.DialogListener callback, boolean cancelable);

    void setMerchantId(String merchantId);

    /** The failed-payment panel in place of the cart, or the cart again. */
    void showGatewayFailure(boolean shown);

    void proceedToPayment();

    void setProceedButtonVisible(boolean shown);

    void disableProceedButton();

    void enableProceedButton();

}
