/*
 * Binds a media tile to a PhotoItemViewModel and, one level down, to the Photo that model returns.
 * Two objects are observed: slot 1 holds the view model set through setMedia, and slot 0 holds the
 * Photo, re-registered on every bind because the model may return a different one. Dirty bits are
 * 0x1 for a Photo change, 0x2 for a new model, 0x4 for the Photo's selected flag and 0x8 for a
 * full refresh. executeBindings clears them and updates only the views whose masks match. Taps on
 * the container go through a reused SelectMediaClickHandler to the model's onClick.
 */
package com.zomato.library.mediakit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.photos.photos.model.Photo;
import com.zomato.library.mediakit.photos.photos.viewmodel.PhotoItemViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;

public class SelectMediaItemBindingImpl extends SelectMediaItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No ids are mapped, so mapBindings fills its 3 slots from the bound views alone: root
     * container, thumbnail and icon.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout container;

    /**
     * Created on the first bind that has a model and then reused, so later rebinds don't allocate
     * a new listener.
     */
    private SelectMediaClickHandler clickListener;

    private long dirtyFlags = -1L;

    public SelectMediaItemBindingImpl(DataBindingComponent bindingComponent, View view
    ) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private SelectMediaItemBindingImpl(DataBindingComponent bindingComponent, View view
            , Object[] bindings) {
        // localFieldCount is 2 because both the Photo (slot 0) and the PhotoItemViewModel (slot 1)
        // are observed.
        super(bindingComponent, view, 2
                , (ImageView) bindings[1]
                , (ZIconFontTextView) bindings[2]);
        this.thumbnail.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.iconView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-refresh bit. It falls inside all three masks used by executeBindings
            // (0xf, 0xb, 0xa), so one pass updates the image, listener and icon.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableIndex
            , Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableIndex) {
            setMedia((PhotoItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMedia(PhotoItemViewModel Media) {
        // Moves observation in slot 1 to the new model; the Photo registration in slot 0 is
        // refreshed later in executeBindings.
        updateRegistration(1, Media);
        this.mediaModel = Media;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return handlePhotoChange((Photo) object, fieldId);
            case 1:
                return handleMediaChange((PhotoItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean handlePhotoChange(Photo Photo
            , int fieldId) {
        // Example: a selected change on the Photo sets 0x4, which matches only 0xf, so just the
        // icon visibility is recomputed. A whole-Photo notification sets 0x1, which also matches
        // 0xb and reloads the image, but not 0xa, so the listener is left alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.selected) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean handleMediaChange(PhotoItemViewModel media
            , int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PhotoItemViewModel media = this.mediaModel;

        int iconViewVisibility = 0;
        String mediaPhotoImagePath = null;
        Photo mediaPhoto = null;
        boolean mediaPhotoSelected = false;

        if ((dirtyFlags & 0xfL) != 0) {
            if (media != null) {
                mediaPhoto = media.getPhoto();
            }
            // Re-registers slot 0 to whatever Photo the model returns now and drops the old one;
            // with no model or no photo this registers null.
            updateRegistration(0, mediaPhoto);

            if (mediaPhoto != null) {
                mediaPhotoSelected = mediaPhoto.isSelected();
            }
            if ((dirtyFlags & 0xfL) != 0) {
                dirtyFlags |= mediaPhotoSelected ? 32L : 16L;
            }
            // An unselected or missing photo gives 8 (View.GONE); a selected one keeps 0
            // (View.VISIBLE).
            if (!mediaPhotoSelected) {
                iconViewVisibility = 8;
            }
            // The image path is read only for a Photo change, a new model or a full refresh (0xb),
            // not for a selection-only change.
            if ((dirtyFlags & 0xbL) != 0 && mediaPhoto != null) {
                mediaPhotoImagePath = mediaPhoto.getImagePath();
            }
        }

        SelectMediaClickHandler mediaOnClickAndroidViewViewOnClickListener = null;
        // Mask 0xa covers a new model or a full refresh. With a null model the listener stays
        // null, and the container's click listener is then removed.
        if ((dirtyFlags & 0xaL) != 0) {
            if (media != null) {
                SelectMediaClickHandler valueTmp = clickListener;
                if (valueTmp == null) {
                    valueTmp = new SelectMediaClickHandler();
                    clickListener = valueTmp;
                }
                // setValue returns the handler itself for a non-null model, so the same instance
                // is attached to the container on every bind.
                mediaOnClickAndroidViewViewOnClickListener = valueTmp.setValue(media);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            PhotoItemViewModel.loadImage(this.thumbnail, mediaPhotoImagePath);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.container.setOnClickListener(mediaOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.iconView.setVisibility(iconViewVisibility);
        }
    }

    /**
     * Forwards View clicks to the PhotoItemViewModel it currently holds; setValue swaps the target
     * in place and returns null when given null.
     */
    public static class SelectMediaClickHandler implements View.OnClickListener {
        private PhotoItemViewModel value;

        public SelectMediaClickHandler setValue(PhotoItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
