/*
 * Header row item that picks its label from a number: fixed strings for 0 and 1, and a formatted
 * string carrying the number for anything else.
 */
package com.zomato.library.mediakit.photos.photo.adapter.items;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.R;
import com.zomato.ui.android.sexyadapter.AdapterItem;

public class HeaderItem2 extends AdapterItem {
    private int categoryIndex;
    private String text;

    public HeaderItem2(int categoryIndex) {
        setCategoryIndex(categoryIndex);
        // Type 0 makes the photo adapter show this item as a full-width text header.
        type = 0;
    }

    public String getText() {
        return text;
    }

    private void setCategoryIndex(int categoryIndex) {
        this.categoryIndex = categoryIndex;
        if (categoryIndex == 0) {
            text = ResourceUtils.getString(R.string.order_photo_categories_header_0);
        } else if (categoryIndex == 1) {
            text = ResourceUtils.getString(R.string.order_photo_categories_header_1);
        } else {
            // E.g. 50 is passed to the format string as its argument.
            text = ResourceUtils.getFormattedString(R.string.order_photo_categories_header_2,
                    categoryIndex);
        }
    }
}
