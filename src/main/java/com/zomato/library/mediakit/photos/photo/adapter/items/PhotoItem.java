/*
 * Grid item for one photo that holds the URL the tile loads; type 1 makes the adapter show it as a
 * photo tile.
 */
package com.zomato.library.mediakit.photos.photo.adapter.items;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class PhotoItem extends AdapterItem {
    private String url;

    public PhotoItem(String url) {
        this.setUrl(url);
        type = 1;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
