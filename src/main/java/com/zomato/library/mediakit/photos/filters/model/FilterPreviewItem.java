package com.zomato.library.mediakit.photos.filters.model;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * One entry of the filter strip: the filter's name, the picture with the filter applied for its
 * thumbnail, and the filter (null for the original picture).
 */
public class FilterPreviewItem {
    public String filterName;
    public Bitmap image;
    /**
     * Null marks the original; its thumbnail shows the picture unfiltered.
     */
    public Filter filter;
}
