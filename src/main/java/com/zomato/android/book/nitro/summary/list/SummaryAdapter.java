/*
 * Binds SummaryItem titles into ZListItem rows for a list view and reports taps through
 * ItemSelectedListener. A tap reports the item's stored position, not the row index.
 */
package com.zomato.android.book.nitro.summary.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zomato.android.book.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.tablecell.ZListItem;

import java.util.List;

public class SummaryAdapter extends ArrayAdapter<SummaryItem> {

    /**
     * The same list is handed to ArrayAdapter, so changes made through the adapter's add and
     * remove are seen here too.
     */
    private List<SummaryItem> items;
    private ItemSelectedListener listener;

    public SummaryAdapter(Context context, int resourceId, List<SummaryItem> items) {
        super(context, resourceId, items);
        this.items = items;
    }

    public void setSelectedListener(ItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;

        // A row is built only when there is no recycled view; any recycled view is cast to
        // ZListItem.
        if (view == null) {
            ZListItem listitem = new ZListItem(parent.getContext());
            view = listitem;
        }

        // Padding is reapplied on every bind, whether the row is new or recycled.
        int padding = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding);
        view.setPadding(padding, 0, padding, 0);

        ZListItem listItem = (ZListItem) view;

        SummaryItem item = items.get(position);
        listItem.setTitleText(item.getTitle());
        listItem.setShowRightArrow(false);

        // Each bind replaces the recycled row's listener. The listener field is read at click
        // time, so setSelectedListener still takes effect after rows are bound.
        listItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(items.get(position).getPosition());
                }
            }
        });

        return view;
    }

    public interface ItemSelectedListener {
        void onItemSelected(int position);
    }

}
