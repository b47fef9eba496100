/*
 * A lazily created single store whose list callers add to and clear; getItems returns the live
 * list, not a copy, so holders see later adds and clears.
 */
package com.zomato.library.mediakit.photos.filters.store;

import com.zomato.library.mediakit.photos.filters.model.FilterPreviewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the filter previews of the picture being edited.
 */
public class FilterPreviewStore {

    private static FilterPreviewStore instance;

    private final List<FilterPreviewItem> items = new ArrayList<>();

    /**
     * Synchronized so that two threads asking at once get the same instance.
     */
    public static synchronized FilterPreviewStore getInstance() {
        if (instance == null) {
            instance = new FilterPreviewStore();
        }
        return instance;
    }

    public void addItem(FilterPreviewItem item) {
        items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    public List<FilterPreviewItem> getItems() {
        return items;
    }
}
