/*
 * Adapts a list of OrderItem objects into rows that show each item's name beside its display cost.
 * getView inflates a row only when the list offers no recycled view. It caches the two text views
 * in a ViewHolder stored as the view's tag, then binds the item at the requested position.
 */
package com.library.zomato.ordering.views;

import com.library.zomato.ordering.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.library.zomato.ordering.data.OrderItem;
import com.zomato.commons.helpers.ResourceUtils;

import java.util.ArrayList;

public class CostAdapter extends ArrayAdapter<OrderItem> {
    private class ViewHolder {
        View rootView;
        TextView costView;
        TextView costTextView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            costView = (TextView) rootView.findViewById(R.id.cost);
            costTextView = (TextView) rootView.findViewById(R.id.cost_text);
            // Top padding is set once, when the holder is created, so recycled rows keep it
            // without recomputing.
            rootView.setPadding(0,ResourceUtils.getDimensionPixelSize2(R.dimen.padding_small),0,0);
        }
    }

    private Context context;

    public CostAdapter(Context context, ArrayList<OrderItem> items) {
        super(context, R.layout.zpayments_cost_snippet, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cancellation_cost_snippet, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder attached when it was first inflated, so
            // the view lookups are skipped.
            holder = (ViewHolder) convertView.getTag();
        }

        OrderItem item = getItem(position);
        // A null item leaves whatever text the recycled row last showed.
        if (item != null) {
            holder.costView.setText(item.getDisplay_cost());
            holder.costTextView.setText(item.getItem_name());
        }
        return convertView;
    }
}
