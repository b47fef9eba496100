/*
 * Fills the five key and value rows of the order details layout from an
 * OrderSummaryOrderDetailsData. Each row is found by its id and gets the key text and value text
 * of the matching pair.
 */
package com.library.zomato.ordering.order.ordersummary.viewholders;

import com.library.zomato.ordering.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.order.ordersummary.data.KeyValueStringPairData;
import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryOrderDetailsData;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * The order details block: order number, payment, date, phone and delivery address, each a key
 * line over a value line inside order_details_description.
 */
public class OrderDetailsViewHolder extends RecyclerView.ViewHolder {

    public OrderDetailsViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Each pair goes to its own row, in the same order as the layout ids.
     */
    public void bind(OrderSummaryOrderDetailsData data) {
        bindKeyValue(R.id.key_value_view_order_number, data.getOrderNumberKeyValue());
        bindKeyValue(R.id.key_value_view_payment, data.getPaymentKeyValue());
        bindKeyValue(R.id.key_value_view_date, data.getTimeKeyValue());
        bindKeyValue(R.id.key_value_view_phone, data.getPhoneKeyValue());
        bindKeyValue(R.id.key_value_view_delivery_address, data.getDeliveryAddressKeyValue());
    }

    /**
     * Finds the row by id, then its key_text and value_text children. Nothing is cached, so the
     * lookups run again on every bind. A null pair, or an id missing from the layout, throws
     * NullPointerException.
     */
    private void bindKeyValue(int viewId, KeyValueStringPairData keyValue) {
        View view = itemView.findViewById(viewId);
        ((ZTextView) view.findViewById(R.id.key_text)).setText(keyValue.getKeyText());
        ((ZTextView) view.findViewById(R.id.value_text)).setText(keyValue.getValueText());
    }
}
