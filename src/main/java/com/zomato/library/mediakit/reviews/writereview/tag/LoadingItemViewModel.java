/*
 * Holds the TagStatusViewModel given as its item. Setting a new one calls notifyChange, which
 * refreshes every bound property.
 */
package com.zomato.library.mediakit.reviews.writereview.tag;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

/**
 * Binds the status row of the tag suggestions.
 */
public class LoadingItemViewModel extends ItemViewModel {

    private TagStatusViewModel tag;

    @Override
    public void setItem(Object item) {
        // Any item that is not a TagStatusViewModel throws ClassCastException here.
        this.tag = (TagStatusViewModel) item;
        notifyChange();
    }

    public TagStatusViewModel getTag() {
        return tag;
    }
}
