package com.zomato.library.mediakit.photos.photos.model;

import com.zomato.ui.android.mvvm.adapter.RvItem;

/**
 * Marker for header items of the media lists, such as {@link MediaHeaderData}.
 */
public interface MediaHeaderItem extends RvItem {
}
