/*
 * Holds a list-cell row built from an option item. It shows a title and caption in fixed black and
 * grey colors, takes separator and arrow flags from the item, and reports a click on the row to
 * the listener with that item.
 */
package com.application.zomato.settings.generic.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.settings.generic.callbacks.SettingsOptionListener;
import com.application.zomato.settings.generic.models.SettingsOptionItem;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;

public class ListItemViewHolder extends RecyclerView.ViewHolder {

    private ZListItem listItem;

    public ListItemViewHolder(View itemView) {
        super(itemView);
        listItem = itemView.findViewById(R.id.title_label);
    }

    public void bind(SettingsOptionItem item, SettingsOptionListener listener) {

        // A fresh data object is built on each bind, so no flags carry over from the item shown
        // before.
        ZListItemData listItemData = new ZListItemData();
        listItemData.setTitleText(item.getTitle());
        listItemData.setTitleColor(ResourceUtils.getColor2(R.color.color_absolute_black));
        listItemData.setDescriptionText(item.getCaption());
        listItemData.setDescriptionColor(ResourceUtils.getColor2(R.color.color_text_grey));
        listItemData.setEnabled(item.isTopDivider());
        listItemData.setShowBottomSeparator(item.isBottomDivider());
        listItemData.setShowTopSeparator(item.isClickable());
        listItemData.setShowRightArrow(item.isExpanded());

        listItem.setzListItemData(listItemData);

        // Captures this bind's item; with a null listener the row takes clicks but does nothing.
        listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionClicked(item);
                }
            }
        });
    }
}
