package com.library.zomato.ordering.order.ordersummary.viewholders;

import com.library.zomato.ordering.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryCallData;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * The call-the-restaurant row at the foot of the order summary; the adapter handles its click.
 */
public class CallRestaurantViewHolder extends RecyclerView.ViewHolder {

    private final ZTextView callText;

    public CallRestaurantViewHolder(View itemView) {
        super(itemView);
        callText = itemView.findViewById(R.id.order_call_restaurant_text);
    }

    /**
     * Only the display text is bound; the phone numbers and masking flag stay on the data for the
     * click.
     */
    public void bind(OrderSummaryCallData data) {
        callText.setText(data.getDisplayText());
    }
}
