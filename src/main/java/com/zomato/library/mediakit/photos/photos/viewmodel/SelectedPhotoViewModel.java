package com.zomato.library.mediakit.photos.photos.viewmodel;

import com.zomato.library.mediakit.photos.photos.adapter.PhotoListAdapter;

/**
 * A row of the selected-photos preview: the photo, its caption field (shown when captions are
 * enabled) and the icon that takes the photo off the selection.
 */
public class SelectedPhotoViewModel extends PhotoItemViewModel2 {

    private final boolean captionEnabled;
    private PhotoListAdapter.MediaItemListener listener;

    public SelectedPhotoViewModel(boolean multiSelect, boolean captionEnabled) {
        super(multiSelect);
        this.captionEnabled = captionEnabled;
    }

    @Override
    public void setSelectionListener(PhotoListAdapter.MediaItemListener selectionListener) {
        super.setSelectionListener(selectionListener);
        // Kept locally for onCaptionViewClicked. Because it is set through this override, the
        // parent still receives it.
        this.listener = selectionListener;
    }

    public boolean isCaptionEnabled() {
        return captionEnabled;
    }

    public void onCaptionViewClicked() {
        // Clicks before a listener and photo are bound do nothing. The listener gets only the
        // photo's path.
        if (listener != null && getPhoto() != null) {
            listener.onCaptionChanged(getPhoto().getImagePath());
        }
    }

    public void onIconClicked() {
        removePhoto();
    }
}
