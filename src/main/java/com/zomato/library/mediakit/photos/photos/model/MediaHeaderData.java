/*
 * Page header row for media lists, always reporting view type 4.
 */
package com.zomato.library.mediakit.photos.photos.model;

import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;

public class MediaHeaderData extends PageHeaderItem implements MediaHeaderItem {
    public MediaHeaderData() {
        setType(4);
    }
}
