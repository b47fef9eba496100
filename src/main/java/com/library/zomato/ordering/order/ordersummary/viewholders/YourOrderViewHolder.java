/*
 * Binds a YourOrderData to the title view and the favourite toggle. The title comes from the
 * item's section header data, and the toggle's checked state comes from its favourite flag.
 */
package com.library.zomato.ordering.order.ordersummary.viewholders;

import com.library.zomato.ordering.R;
import android.view.View;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.order.ordersummary.data.YourOrderData;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * The "your order" header with the favourite toggle, checked when the order is a favourite.
 */
public class YourOrderViewHolder extends RecyclerView.ViewHolder {

    private final ZTextView titleView;
    private final ToggleButton favoriteButton;

    public YourOrderViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.order_summary_title);
        favoriteButton = itemView.findViewById(R.id.toggle_button_favorite);
    }

    /**
     * Only the checked state is set from the flag. This holder adds no listener to the toggle.
     */
    public void bind(YourOrderData data) {
        titleView.setText(data.getSectionHeaderData().getTitle());
        favoriteButton.setChecked(data.isFavorite());
    }
}
