/*
 * Item view model of a suggestion row: setItem stores the row's RvUserTag and refreshes every
 * binding, and a click hands its UserTag to the select listener.
 */
package com.zomato.library.mediakit.reviews.writereview.tag;

import android.view.View;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

/**
 * Binds a user row of the tag suggestions; a tap picks the user.
 */
public class UserTagItemViewModel extends ItemViewModel {

    private final UserTagAdapter.TagSelectListener listener;
    private RvUserTag tag;

    public UserTagItemViewModel(UserTagAdapter.TagSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setItem(Object item) {
        // Any item that is not an RvUserTag throws ClassCastException here.
        this.tag = (RvUserTag) item;
        notifyChange();
    }

    public RvUserTag getTag() {
        return tag;
    }

    public void onClick(View view) {
        if (listener != null && tag != null) {
            listener.onTagSelected(tag.getUserTag());
        }
    }
}
