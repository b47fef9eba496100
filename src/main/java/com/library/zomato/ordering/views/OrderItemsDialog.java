/*
 * Builds a CustomDialog that, when given order items, replaces its default content with a disabled
 * list of name and cost rows from CostAdapter. The Builder collects the items alongside the base
 * builder's fields. build creates the dialog and shows it, then copies texts, colors, image and
 * listeners onto it. Only after that does it fill in the items, so the dialog is already visible
 * when its content is set. show just delegates to build.
 */
package com.library.zomato.ordering.views;

import com.library.zomato.ordering.R;
import android.content.Context;
import android.view.View;

import com.library.zomato.ordering.data.OrderItem;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.dialogs.DialogBuilder;

import java.util.ArrayList;

public class OrderItemsDialog extends CustomDialog {
    private Context context = null ;
    /**
     * Private, so instances come only from Builder.build.
     */
    private OrderItemsDialog(Context context) {
        super(context);
        this.context = context;
    }

    protected void setItems(ArrayList<OrderItem> items) {
        if(items != null) {
            views.itemsListView.setVisibility(View.VISIBLE);
            views.defaultContentView.setVisibility(View.GONE);
            // Items are copied into a new list so the adapter holds its own list rather than the
            // caller's.
            ArrayList<OrderItem> cutoffItems = new ArrayList<>();
            cutoffItems.addAll(items);
            com.library.zomato.ordering.views.CostAdapter costAdapter = new CostAdapter(context, cutoffItems);
            views.itemsListView.setPadding(0, ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_small), 0, ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_small));
            // Disabling the list keeps its rows from reacting to presses.
            views.itemsListView.setEnabled(false);
            views.itemsListView.setAdapter(costAdapter);
        } else {
            // A null list hides only the list view; the default content keeps whatever visibility
            // it had.
            views.itemsListView.setVisibility(View.GONE);
        }
    }

    public static class Builder extends CustomDialog.Builder implements OrderItemsDialogContract {
        private ArrayList<OrderItem> items;

        public Builder(Context context) {
            super(context);
        }

        public DialogBuilder setItems(ArrayList<OrderItem> items) {
            this.items = items;
            return this;
        }

        public OrderItemsDialog build() {
            OrderItemsDialog cancelledDialog = new OrderItemsDialog(context);
            cancelledDialog.show();

            cancelledDialog.setBackPressListener(backPressListener);
            cancelledDialog.setPositiveText(positiveText);
            cancelledDialog.setNegativeColor(negativeColor);
            cancelledDialog.setBackPressListener(backPressListener);
            cancelledDialog.setMessage(message);
            cancelledDialog.setPositiveText(positiveText);
            cancelledDialog.setNegativeText(negativeText);
            cancelledDialog.setImage(imageUrl);
            // When no listener was given, setDismissListener is applied to the dialog instead.
            if(listener != null) {
                cancelledDialog.setListener(listener);
            } else {
                setDismissListener(cancelledDialog);
            }

            if(cancelListener != null) {
                cancelledDialog.setOnCancelListener(cancelListener);
            }

            // Null or empty item lists skip setItems, so the dialog keeps its default content.
            if(items != null && !items.isEmpty()) {
                cancelledDialog.setItems(items);
            }

            return cancelledDialog;
        }

        @Override
        public CustomDialog show() {
            return build();
        }
    }
}
