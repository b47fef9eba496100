package com.library.zomato.ordering.order.ordersummary.viewholders;

import com.library.zomato.ordering.R;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.order.ordersummary.data.KeyValueStringPairData;

/**
 * The user's delivery rating of the order, the value being the number of stars.
 */
public class RatingViewHolder extends RecyclerView.ViewHolder {

    private final RatingBar ratingBar;

    public RatingViewHolder(View itemView) {
        super(itemView);
        ratingBar = itemView.findViewById(R.id.order_rating_bar);
    }

    public void bind(KeyValueStringPairData data) {
        // valueText must parse as a whole number: "4" gives four stars, while "4.5", null or empty
        // throws NumberFormatException.
        ratingBar.setRating(Integer.parseInt(data.getValueText()));
    }
}
