/*
 * Renders OrderItem rows with a name, a display cost, an optional struck-through actual cost, an
 * optional colored subtitle with a tag, and a separator shown only under the last row. getView
 * finds or creates the row's ViewHolder and stores it in the shared holder field. bindCost,
 * bindSubtitle and updateSeparator all write through that field, so they must run after it is set
 * and within the same getView call. The last-row test uses a private copy of the list taken at
 * construction.
 */
package com.library.zomato.ordering.views;

import com.library.zomato.ordering.R;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.library.zomato.ordering.data.OrderItem;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.android.utils.ColorUtils;
import com.zomato.ui.lib.atom.ZTag;

import java.util.ArrayList;

public class DetailedCostAdapter extends ArrayAdapter<OrderItem> {
    private class ViewHolder {
        View rootView;
        TextView costView;
        TextView costTextView;
        TextView actualCostView;
        NitroZSeparator separator;
        View subtitleContainer;
        TextView subtitleView;
        ZTag tagView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            costView = (TextView) rootView.findViewById(R.id.cost);
            costTextView = (TextView) rootView.findViewById(R.id.cost_text);
            actualCostView = (TextView) rootView.findViewById(R.id.actual_cost);
            subtitleContainer = rootView.findViewById(R.id.subtitle_container);
            separator = (NitroZSeparator) rootView.findViewById(R.id.seperator);
            subtitleView = (TextView) rootView.findViewById(R.id.subtitle);
            tagView = (ZTag) rootView.findViewById(R.id.tag);
            rootView.setPadding(0,ResourceUtils.getDimensionPixelSize2(R.dimen.padding_small),0,0);
        }
    }

    /**
     * Refers to the row currently being bound; every getView overwrites it, so the bind helpers
     * see the right row only during that call.
     */
    private ViewHolder holder;
    private Context context;
    private ArrayList<OrderItem> items;

    public DetailedCostAdapter(Context context, ArrayList<OrderItem> items) {
        super(context, R.layout.zpayments_cost_snippet, items);
        this.context = context;
        // A separate copy, so later changes made through the adapter's add or remove do not change
        // the size updateSeparator compares against.
        this.items = new ArrayList<>(items.size());
        this.items.addAll(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.zpayments_cost_snippet, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderItem item = getItem(position);
        if (item != null) {
            bindCost(item);
            bindSubtitle(item);
            updateSeparator(position);
        }
        return convertView;
    }

    private void updateSeparator(int position) {
        // Example: with 3 items only position 2 shows the separator. Every call resets the
        // visibility, so a reused row never keeps a stale separator.
        if (position == items.size() - 1) {
            holder.separator.setVisibility(View.VISIBLE);
        } else {
            holder.separator.setVisibility(View.GONE);
        }
    }

    private void bindSubtitle(OrderItem item) {
        // A missing subtitle or blank subtitle text hides the container and returns without
        // touching the tag.
        if (item.subtitle == null || TextUtils.isEmpty(item.subtitle.getText())) {
            holder.subtitleContainer.setVisibility(View.GONE);
            return;
        }

        holder.subtitleContainer.setVisibility(View.VISIBLE);
        holder.subtitleView.setText(item.subtitle.getText());
        holder.subtitleView.setTextColor(ColorUtils.resolveColor(item.subtitle.getColor()));

        // The tag is shown only when a subtitle is present and the tag itself has text.
        if (item.subtitleTag == null || TextUtils.isEmpty(item.subtitleTag.getText())) {
            holder.tagView.setVisibility(View.GONE);
            return;
        }

        holder.tagView.setVisibility(View.VISIBLE);
        holder.tagView.setText(item.subtitleTag.getText());
        holder.tagView.setTagColor(ColorUtils.resolveColor(item.subtitleTag.getColor()));
    }

    private void bindCost(OrderItem item) {
        holder.costView.setText(item.getDisplay_cost());
        holder.costTextView.setText(item.getItem_name());

        // An empty or null actual cost hides the view. Otherwise strike-through is ORed into the
        // existing paint flags, so binding the same view again keeps the flag set.
        if (TextUtils.isEmpty(item.getActualDisplayCost())) {
            holder.actualCostView.setVisibility(View.GONE);
        } else {
            holder.actualCostView.setVisibility(View.VISIBLE);
            holder.actualCostView.setText(item.getActualDisplayCost());
            holder.actualCostView.setPaintFlags(holder.actualCostView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
