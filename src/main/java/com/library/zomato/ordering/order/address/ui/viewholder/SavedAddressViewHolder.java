/*
 * Shows one saved address in a list cell: bind copies the item's title and subtitle into the cell
 * and sets a three-dots icon, and taps on the cell's proceed action report the bound item to the
 * listener's onMoreClicked.
 */
package com.library.zomato.ordering.order.address.ui.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.order.address.ui.AddressAdapter;
import com.library.zomato.ordering.order.address.ui.items.UserAddressItem;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.tablecell.ZListItem;

public class SavedAddressViewHolder extends RecyclerView.ViewHolder {

    private ZListItem listItem;
    /**
     * Last bound item; stays null until bind receives a non-null item, and clicks are ignored
     * while it is null.
     */
    private UserAddressItem currentItem = null;

    public SavedAddressViewHolder(View itemView, AddressAdapter.AddressActionListener addressActionListener) {
        super(itemView);
        listItem = itemView.findViewById(R.id.zli_user_address);

        ZListItem.setProceedOnClickListenerOf(listItem, view -> handleClick(addressActionListener, view));
    }

    private void handleClick(AddressAdapter.AddressActionListener addressActionListener, View view) {
        if (currentItem != null) {
            addressActionListener.onMoreClicked(view, currentItem);
        }
    }

    public void bind(UserAddressItem itemData) {

        // A null item blanks the title, subtitle and icon and returns without replacing
        // currentItem.
        if (itemData == null) {
            setTitle("");
            setSubtitle("");
            setRightIcon("");
            return;
        }

        currentItem = itemData;

        String title = itemData.getTitle();
        setTitle(title);

        String subtitle = itemData.getSubtitle();
        // Empty or whitespace-only subtitles are shown as an empty subtitle.
        if (!TextUtils.isEmpty(subtitle) && subtitle.trim().length() > 0) {
            setSubtitle(subtitle);
        } else {
            setSubtitle("");
        }

        // The right icon is an icon-font glyph read as a string resource, not a drawable.
        String icon = ResourceUtils.getString(R.string.iconfont_three_dots_vertical);
        setRightIcon(icon);

    }

    private void setTitle(String title) {
        listItem.setTitleText(title);
    }

    private void setSubtitle(String subtitle) {
        listItem.setSecondaryDescriptionText(subtitle);
    }

    private void setRightIcon(String icon) {
        listItem.setRightIconFontSource(icon);
    }
}
