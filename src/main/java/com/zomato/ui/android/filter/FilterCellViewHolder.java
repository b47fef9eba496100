package com.zomato.ui.android.filter;

import android.view.View;

import com.zomato.ui.android.R;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;

/**
 * Row holding the filter button of a list; the list sets what a tap on filterView does.
 */
public class FilterCellViewHolder extends BindingViewHolder {

    public final View filterView;

    public FilterCellViewHolder(View itemView) {
        super(itemView, null);
        // Null if the row's layout has no R.id.filter_view.
        filterView = itemView.findViewById(R.id.filter_view);
    }
}
