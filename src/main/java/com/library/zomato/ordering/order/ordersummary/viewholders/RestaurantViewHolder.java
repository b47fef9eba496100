/*
 * Shows a restaurant from a KeyValueStringPairData: the key is the restaurant's name and the value
 * is its address.
 */
package com.library.zomato.ordering.order.ordersummary.viewholders;

import com.library.zomato.ordering.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.order.ordersummary.data.KeyValueStringPairData;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * The restaurant of the order: its name (the key) and address (the value).
 */
public class RestaurantViewHolder extends RecyclerView.ViewHolder {

    private final ZTextView nameView;
    private final ZTextView addressView;

    /**
     * Both text views are looked up once here and reused on every bind.
     */
    public RestaurantViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.order_restaurant_name);
        addressView = itemView.findViewById(R.id.order_restaurant_address);
    }

    /**
     * The pair's order matters: the key goes to the name view and the value to the address view.
     */
    public void bind(KeyValueStringPairData data) {
        nameView.setText(data.getKeyText());
        addressView.setText(data.getValueText());
    }
}
