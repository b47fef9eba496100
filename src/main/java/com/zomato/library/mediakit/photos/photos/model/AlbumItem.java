/*
 * Adapts an Album into a list row, copying its bucket name, cover path and photo count at
 * construction and formatting the count through the photos_count string.
 */
package com.zomato.library.mediakit.photos.photos.model;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.R;
import com.zomato.ui.android.mvvm.adapter.RvItem;

public class AlbumItem implements RvItem {
    private String albumName;
    private String coverPath;
    private int photoCount;

    public AlbumItem(Album album) {
        albumName = album.bucketName;
        coverPath = album.coverPath;
        photoCount = album.photoCount;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getPhotoCountLabel() {
        return ResourceUtils.getFormattedString(R.string.photos_count, photoCount);
    }

    @Override
    public int getType() {
        // Every album row reports view type 0.
        return 0;
    }
}
