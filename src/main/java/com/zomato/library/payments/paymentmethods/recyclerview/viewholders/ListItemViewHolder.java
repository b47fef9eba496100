/*
 * Displays an expandable payment group as a ZListItem whose arrow and subtitle reflect the group's
 * expanded flag. Tapping the row or its proceed control flips the flag and tells the listener to
 * expand or collapse starting at the row below.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.R;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentExpandableGroupItem;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.android.sexyadapter.AdapterItem;

public class ListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    ZListItem listItem;
    PaymentExpandableGroupItem item;
    ExpandCollapseListener listener;

    public ListItemViewHolder(View itemView)
    {
        super(itemView);
        listItem = (ZListItem) itemView;
    }

    /**
     * Title and subtitle must be non-null since isEmpty is called on them; an expanded group shows
     * no subtitle and an up arrow, a collapsed one shows its subtitle and a down arrow.
     */
    public void bind(PaymentExpandableGroupItem item, ExpandCollapseListener expandCollapseListener)
    {
        this.item = item;
        listener = expandCollapseListener;
        boolean isExpanded = item.isExpanded();
        listItem.setPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding), 0, ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding), 0);
        listItem.setTitleText(item.getTitle().isEmpty() ? "" : item.getTitle());
        if(isExpanded) {
            listItem.setDescriptionText("");
        }
        else {
            listItem.setDescriptionText(item.getSubtitle().isEmpty() ? "" : item.getSubtitle());
        }
        listItem.setShowRightArrow(true);
        listItem.setRightIconFontSource(ResourceUtils.getString(isExpanded ? R.string.icon_thick_up : R.string.icon_thick_down));
        listItem.setDescriptionColor(ResourceUtils.getColor(R.color.z_grey_light_color));
        listItem.setOnClickListener(this);
        listItem.setShowBottomSeparator(true);
        // Routes the proceed control's clicks to the same onClick as the row.
        ZListItem.setProceedOnClickListenerOf(listItem, this);
    }

    @Override
    public void onClick(View view)
    {
        // The flag is read before toggling, so the icon and text set here match the opposite of
        // the current state; the listener runs before setExpanded, so it still sees the old flag.
        // A header at position 4 passes 5 to the listener.
        boolean isExpanded = item.isExpanded();
        listItem.setRightIconFontSource(ResourceUtils.getString(isExpanded ? R.string.icon_thick_down : R.string.icon_thick_up));
        if(isExpanded) {
            listItem.setDescriptionText(item.getSubtitle().isEmpty() ? "" : item.getSubtitle());
            if(listener !=null) listener.onItemCollapsed(getAdapterPosition() + 1, item);
        }
        else {
            listItem.setDescriptionText("");
            if(listener!=null) listener.onItemExpanded(getAdapterPosition()+1, item);
        }
        item.setExpanded(!item.isExpanded());
    }

    public interface ExpandCollapseListener {
        void onItemExpanded (int itemPos, AdapterItem items);
        void onItemCollapsed (int itemPos, AdapterItem items);
    }
}
