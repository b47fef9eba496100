/*
 * Supplies expertise cells to a ViewCellAdapter consumer, with one freshly inflated
 * item_expert_view_cell view per ExpertiseItem. Each view is bound by an ExpertiseCellBinder, and
 * its click hands the item and its position to the shared ExpertiseItemClickListener.
 */
package com.application.zomato.user.profile.views.expertise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.user.profile.views.expertise.listeners.ExpertiseItemClickListener;
import com.application.zomato.views.ViewCellAdapter;
import com.zomato.commons.helpers.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpertiseAdapter extends ViewCellAdapter {

    List<ExpertiseItem> items;
    Context context;
    ExpertiseItemClickListener listener;

    public ExpertiseAdapter(ArrayList<ExpertiseItem> items, Context context, ExpertiseItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero cells, so no position is ever requested.
        return !ListUtils.isEmpty(items) ? items.size() : 0;
    }

    @Override
    public View getView(final int position) {
        // A new view is inflated on every call with no parent and no reuse, so layout params from
        // a parent are not applied at inflation.
        View root = LayoutInflater.from(context)
                .inflate(R.layout.item_expert_view_cell, null);
        final ExpertiseItem item = items.get(position);
        // A null entry gives back an unbound view that has no click handler.
        if (item == null) return root;

        new ExpertiseCellBinder(root).bind(item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicked(item, position);
            }
        });
        return root;
    }
}
