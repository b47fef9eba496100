/*
 * Wraps one Photo as a bound list row: setItem stores it and notifies the bindings, and the
 * caption watcher copies edited text into that photo. Deselect and remove actions report the
 * photo's image path to the selection listener when one is set, and multiSelect is fixed at
 * construction.
 */
package com.zomato.library.mediakit.photos.photos.viewmodel;

import android.text.Editable;
import android.text.TextWatcher;

import com.zomato.library.mediakit.photos.photos.adapter.PhotoListAdapter;
import com.zomato.library.mediakit.photos.photos.model.Photo;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class PhotoItemViewModel2 extends ItemViewModel {
    private Photo photo;
    private boolean multiSelect;
    private PhotoListAdapter.MediaItemListener selectionListener;
    /**
     * Writes the full text into the current photo after every edit, so a photo must be set before
     * the bound text field changes.
     */
    private TextWatcher captionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            photo.setCaption(s.toString());
        }
    };

    public PhotoItemViewModel2(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    public void setItem(Object rvItem) {
        // Items passed here must be Photo instances, or the cast throws.
        setPhoto((Photo) rvItem);
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
        notifyChange();
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setSelectionListener(PhotoListAdapter.MediaItemListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void deselectPhoto() {
        // The selected flag is cleared even when no listener is set.
        photo.setSelected(false);
        if (selectionListener != null) {
            selectionListener.onCaptionChanged(photo.getImagePath());
        }
    }

    public void removePhoto() {
        if (selectionListener != null) {
            selectionListener.onMediaRemoved(photo.getImagePath());
        }
    }

    public TextWatcher getCaptionWatcher() {
        return captionWatcher;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }
}
