/*
 * Callbacks the order history presenter uses to drive its screen: loading and refresh indicators,
 * empty state, messages and dialogs, tab removal, reorder failure and navigation to the cart.
 */
package com.library.zomato.ordering.order.history;

import android.os.Bundle;

import com.zomato.ui.android.dialogs.CustomDialog;

public interface OrderHistoryView {
    void showMessage(String msg);
    void showDialog(String message, String positiveLabel, String negativeLabel, CustomDialog.DialogListener dialogListener);
    void setRefreshing(boolean refreshing);
    void showReorderFailure(String tabId);
    void showEmptyState(boolean show);
    void removeTab(String tabId);
    void setLoading(boolean b);

    void navigateToCart(Bundle bundle);

    void onLoadMoreFailed();

    void onSecondaryClick();
}
