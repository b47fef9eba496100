/*
 * Lists the calls that OrderSummaryPresenter makes on the screen it is built with. They cover
 * loading and no-content states, rendering a fetched tab, toasts and dialogs, the reorder button
 * and its loading state, and masked calls. They also cover saving phone details and opening the
 * ordering menu, with or without a result. OrderSummaryActivity implements all of them.
 */
package com.library.zomato.ordering.order.ordersummary;

import android.os.Bundle;

import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.data.ZTab;
import com.library.zomato.ordering.trackorder.repository.data.MaskedNumberApiResponse;
import com.zomato.ui.android.dialogs.CustomDialog;

import java.util.ArrayList;

interface OrderSummaryView {
    void showTab(ZTab tab);
    void showMaskedNumber(MaskedNumberApiResponse response);
    void showToast(String label);
    void showDialog(String message, String positiveText, String negativeText, CustomDialog.DialogListener listener);
    void savePhoneDetails(String phone, boolean isVerified, int countryId);
    void showTaxesAndChargesDialog(ArrayList<OrderItem> taxes);
    void showOrderItemsDialog(ArrayList<OrderItem> items, String title);
    /**
     * The second argument becomes the button's main label, and orderDate is an optional sub text.
     */
    void setActionButton(boolean reorderAvailable, String string, String orderDate);

    void setEmptyStateVisible(boolean visible);

    void setButtonLoading(boolean loading);

    void showFinish();

    void showError();

    void showGenericError();

    void launchOrderSdk(Bundle orderDetailsForResult);

    void launchOrderSdkForResult(Bundle orderDetailsForResult, int requestCode);
}
