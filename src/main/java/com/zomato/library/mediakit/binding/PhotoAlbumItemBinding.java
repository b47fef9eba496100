/*
 * Binds a PhotoAlbumItemViewModel to an album tile with a root layout, rounded image, title and
 * count subtitle, and forwards taps on the tile to the model. setAlbumItem and property callbacks
 * set bit 0x1 and request a rebind, while invalidateAll sets 0x2. executeBindings then reads the
 * model's values and pushes them into the views. The click listener is a ClickListener that calls
 * back onClick here, which looks up the current item at tap time. The item lives in mData,
 * declared in PhotoTextViewBinding.
 */
package com.zomato.library.mediakit.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.generated.callback.ClickListener;

public class PhotoAlbumItemBinding extends PhotoTextViewBinding implements ClickListener.ClickHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 and 5 are found by id rather than by tag; the base class receives them as
        // photoImage (top, slot 4) and photoLayout (bottom, slot 5).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 4);
        sViewsWithIds.put(R.id.bottom, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView imageView;
    @NonNull
    private final com.zomato.ui.android.nitro.textViewNew.NitroTextView titleText;
    @NonNull
    private final com.zomato.ui.android.nitro.textViewNew.NitroTextView subtitleText;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public PhotoAlbumItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: 0 root, 1 image, 2 title, 3 subtitle, 4 top, 5 bottom.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PhotoAlbumItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes photoLayout before photoImage, so slot 5 is passed ahead of
        // slot 4.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleText = (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.zomato.library.mediakit.generated.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes both masks in executeBindings, so the views and the click
                // listener are all set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only albumItem is accepted; any other id returns false.
        if (com.zomato.library.mediakit.BR.albumItem == variableId) {
            setAlbumItem((com.zomato.library.mediakit.photos.album.PhotoAlbumItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlbumItem(@Nullable com.zomato.library.mediakit.photos.album.PhotoAlbumItemViewModel AlbumItem) {
        // Moves observation in slot 0 to the new item, so only its property changes trigger
        // rebinds.
        updateRegistration(0, AlbumItem);
        this.mData = AlbumItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zomato.library.mediakit.BR.albumItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAlbumItemPropertyChanged((com.zomato.library.mediakit.photos.album.PhotoAlbumItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onAlbumItemPropertyChanged(com.zomato.library.mediakit.photos.album.PhotoAlbumItemViewModel AlbumItem, int fieldId) {
        switch (fieldId) {
            // Only a change to all properties is handled; a change to one named property returns
            // false and triggers no rebind.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared together, so a change made during binding sets new bits for
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zomato.library.mediakit.photos.album.PhotoAlbumItemViewModel albumItem = this.mData;

        java.lang.String albumItemImageUrl = null;
        java.lang.String albumItemCountLabel = null;
        int albumItemImageHeight = 0;
        java.lang.String albumItemTitle = null;

        // Example: a new item gives dirtyFlags 0x1; 0x1 & 0x3 is nonzero so the four getters run
        // and the views update, but 0x1 & 0x2 is zero so the click listener is not reattached.
        if ((dirtyFlags & 0x3L) != 0) {
        // With a null item the texts and image URL stay null and the height stays 0, and those
        // defaults are still pushed into the views.
        if (albumItem != null) {
            // read albumItem.imageUrl
            albumItemImageUrl = albumItem.getImageUrl();

            albumItemCountLabel = albumItem.getCountLabel();

            albumItemImageHeight = albumItem.getImageHeight();

            // The text shown in titleText comes from getContentDescription.
            albumItemTitle = albumItem.getContentDescription();
        }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.applyStyleRes(this.rootLayout, albumItemImageHeight);
            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImageOrPlaceholder(this.imageView, albumItemImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, albumItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, albumItemCountLabel);
        }
        // The listener object never changes, so it is attached only on a full refresh, which
        // includes the first pass after construction.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int position, android.view.View v) {

        // Reads mData at tap time, so the tap goes to whichever item is bound now; a null item
        // makes the tap do nothing.
        com.zomato.library.mediakit.photos.album.PhotoAlbumItemViewModel albumItem = this.mData;

        boolean albumItemNotNull = (albumItem != null);
        if (albumItemNotNull) {

            albumItem.notifyClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
