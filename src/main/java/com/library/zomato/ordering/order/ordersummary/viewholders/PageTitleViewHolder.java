package com.library.zomato.ordering.order.ordersummary.viewholders;

import com.library.zomato.ordering.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.order.ordersummary.data.KeyValueStringPairData;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * A line of text at the top of the order summary: the page title (the key), or the tab's summary
 * (the key) drawn in the colour the value carries.
 */
public class PageTitleViewHolder extends RecyclerView.ViewHolder {

    private final ZTextView titleView;

    public PageTitleViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.order_page_title);
    }

    /**
     * Only the key is shown; the value is ignored.
     */
    public void bind(KeyValueStringPairData data) {
        titleView.setText(data.getKeyText());
    }

    public void bindSubtitle(KeyValueStringPairData data) {
        titleView.setText(data.getKeyText());
        // valueText must be a decimal colour int, e.g. "-16777216" for opaque black; anything else
        // throws NumberFormatException.
        titleView.setTextColor(Integer.parseInt(data.getValueText()));
    }
}
