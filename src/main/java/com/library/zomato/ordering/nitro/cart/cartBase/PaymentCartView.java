package com.library.zomato.ordering.nitro.cart.cartBase;

import android.os.Bundle;

import com.library.zomato.ordering.data.MakeOnlineOrderResponse;
import com.zomato.ui.android.dialogs.CustomDialog;

/**
 * Cart controls needed by the payment presenter.
 */
public interface PaymentCartView {
    void setPrimaryAction(String primaryAction, String addPayment);

    void setButtonEnabled(boolean agreed);

    void hideLoading();

    void finishScreen();

    /** Opens the saved payment methods, for a result with request code 1709. */
    void showSavedPaymentMethods(Bundle intentParams);

    /** Opens every payment method to add one, for a result with request code 1709. */
    void openAllPaymentMethods(Bundle intentParams);

    void openPersonalDetails(Bundle extras);

    /** The order was placed (null when the gateway reported success without a response). */
    void onOrderResponse(MakeOnlineOrderResponse response);

    void setProgressVisible(boolean visible);

    void showCancelableAlertDialog(String title, String body, String buttonPositiveText,
                                   String buttonNegativeText, CustomDialog.DialogListener callback);
}
