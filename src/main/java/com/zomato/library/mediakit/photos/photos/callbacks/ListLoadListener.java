/*
 * Listener told when preview loading starts and when the list of filter preview items arrives.
 */
package com.zomato.library.mediakit.photos.photos.callbacks;

import com.zomato.library.mediakit.photos.filters.model.FilterPreviewItem;

import java.util.List;

public interface ListLoadListener {

    public void onStart();

    public void onListLoaded(List<FilterPreviewItem> previewItems);

}
