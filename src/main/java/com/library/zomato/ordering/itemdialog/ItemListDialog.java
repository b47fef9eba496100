/*
 * A CustomDialog that can list order items with a DetailedCostAdapter in place of its message. Its
 * Builder's create makes a new dialog, shows it and copies the builder's text, listeners and title
 * settings onto it. create calls showItems only for a non-empty item list, and the builder's show
 * simply returns create. The constructor is private, so the Builder is the way to obtain a dialog.
 */
package com.library.zomato.ordering.itemdialog;

import com.library.zomato.ordering.R;
import android.content.Context;
import android.view.View;

import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.views.DetailedCostAdapter;
import com.library.zomato.ordering.views.dialog.DialogContract;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.dialogs.DialogBuilder;

import java.util.ArrayList;

public class ItemListDialog extends CustomDialog {

    /**
     * Kept so that showItems can build the DetailedCostAdapter.
     */
    private Context context;

    private ItemListDialog(Context context) {
        super(context);
        this.context = context;
    }

    protected void showItems(ArrayList<OrderItem> items) {
        // A non-null list hides the message and shows the rows, with the list view disabled; null
        // only hides the list and leaves the message as it is.
        if (items != null) {
            views.itemsListView.setVisibility(View.VISIBLE);
            views.message.setVisibility(View.GONE);
            DetailedCostAdapter detailedCostAdapter = new DetailedCostAdapter(context, items);
            views.itemsListView.setPadding(0, ResourceUtils.getDimensionPixelOffset(R.dimen.padding_small), 0, ResourceUtils.getDimensionPixelOffset(R.dimen.padding_small));
            views.itemsListView.setEnabled(false);
            views.itemsListView.setAdapter(detailedCostAdapter);
        } else {
            views.itemsListView.setVisibility(View.GONE);
        }
    }

    public static class Builder extends CustomDialog.Builder implements DialogContract {
        private ArrayList<OrderItem> items;
        private int dimension;

        public Builder(Context context) {
            super(context);
        }

        public ItemListDialog create() {
            ItemListDialog alertDialog = new ItemListDialog(this.context);
            alertDialog.show();
            alertDialog.setBackPressListener(this.backPressListener);
            alertDialog.setMessage(this.message);
            alertDialog.setTitle(this.title);
            alertDialog.setBackPressListener(this.backPressListener);
            alertDialog.setTitleType(this.dimension);
            alertDialog.setMessage(this.message);
            alertDialog.setPositiveText(this.positiveText);
            alertDialog.setTitleType(35);
            alertDialog.setNegativeText(this.negativeText);
            if (listener != null) {
                alertDialog.setListener(listener);
            } else {
                this.setDismissListener(alertDialog);
            }
            if (cancelListener != null) {
                alertDialog.setOnCancelListener(cancelListener);
            }
            // A null or empty list skips showItems, so the list view keeps whatever visibility the
            // dialog starts with.
            if (items != null && !items.isEmpty()) {
                alertDialog.showItems(items);
            }
            return alertDialog;
        }

        /**
         * Stores the reference as given; the list is read only when create runs.
         */
        public DialogBuilder setItems(ArrayList<OrderItem> orderItems) {
            this.items = orderItems;
            return this;
        }

        @Override
        public CustomDialog show() {
            return create();
        }
    }
}
