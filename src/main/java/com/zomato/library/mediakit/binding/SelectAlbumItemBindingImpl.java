/*
 * Keeps an album row in step with a PhotoSelectionViewModel. Setters and observable callbacks set
 * bits in dirtyFlags, and requestRebind schedules executeBindings. executeBindings clears the
 * flags, reads the album's title, count label and cover path, and pushes them into the views. Bit
 * 0x1 marks a model change, and bit 0x2 marks a full refresh that also attaches the row click
 * listener. A tap on the row reaches onClick through ClickListener id 1 and calls notifySelected
 * on the current model, if there is one.
 */
package com.zomato.library.mediakit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.generated.callback.ClickListener;
import com.zomato.library.mediakit.photos.photos.model.AlbumItem;
import com.zomato.library.mediakit.photos.photos.viewmodel.PhotoItemViewModel;
import com.zomato.library.mediakit.photos.photos.viewmodel.PhotoSelectionViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class SelectAlbumItemBindingImpl extends SelectAlbumItemBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the image_view_holder id to slot 4 of the bindings array, so mapBindings can find
        // that view by id; slot 4 becomes the container.
        sViewsWithIds.put(R.id.image_view_holder, 4);
    }

    private final RelativeLayout rootLayout;

    private final View.OnClickListener clickCallback;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-refresh bit.
     */
    private long dirtyFlags = -1L;

    public SelectAlbumItemBindingImpl(DataBindingComponent bindingComponent, View view
    ) {
        // mapBindings fills a 5-slot array: slot 0 holds the root layout, 1 the thumbnail, 2 the
        // title, 3 the count and 4 the container.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private SelectAlbumItemBindingImpl(DataBindingComponent bindingComponent, View view
            , Object[] bindings) {
        super(bindingComponent, view, 1
                , (NitroTextView) bindings[2]
                , (NitroTextView) bindings[3]
                , (ImageView) bindings[1]
                , (FrameLayout) bindings[4]);
        // Clears the tags that mapBindings used to locate these views.
        this.titleView.setTag(null);
        this.countView.setTag(null);
        this.thumbnailView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // A single ClickListener with id 1 routes row taps back into onClick below.
        this.clickCallback = new ClickListener(this, 1);
        // Requests the first full bind, so the next executeBindings fills every view and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 2 is the full-refresh bit, which executeBindings tests
            // inside its 0x3 mask and also on its own to attach the click listener.
            dirtyFlags = 2;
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
        // Only the viewModel variable is accepted. Any other index returns false, so the caller
        // knows nothing was applied.
        if (BR.viewModel == variableIndex) {
            setPhoto((PhotoSelectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPhoto(PhotoSelectionViewModel Photo) {
        // Registers the new model in observer slot 0, so its notifications come back through
        // onFieldChange case 0; passing null drops the old registration.
        updateRegistration(0, Photo);
        this.albumModel = Photo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that viewModel changed, then schedules a rebind instead
        // of updating the views right away.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return handlePhotoChange((PhotoSelectionViewModel) object, fieldId);
        }
        return false;
    }

    private boolean handlePhotoChange(PhotoSelectionViewModel Photo
            , int fieldId) {
        // Only a whole-object notification marks the row dirty; a change to a single property
        // returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and zeroed under the lock. A change that arrives while the views
            // are updating sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PhotoSelectionViewModel Photo = this.albumModel;
        AlbumItem albumItem = null;
        String albumItemCountText = null;
        String albumItemCoverImagePath = null;
        String albumItemTitle = null;

        // Example: after setPhoto only 0x1 is set, so the texts and image update but the listener
        // is not reattached. After invalidateAll (0x2), both happen.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Photo != null) {
                albumItem = Photo.getPhoto();
            }

            // A null model or a null album leaves all three values null, so both texts are cleared
            // and loadImage receives a null path.
            if (albumItem != null) {
                albumItemCountText = albumItem.getPhotoCountLabel();
                albumItemCoverImagePath = albumItem.getCoverPath();
                albumItemTitle = albumItem.getAlbumName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, albumItemTitle);
            TextViewBindingAdapter.setText(this.countView, albumItemCountText);
            PhotoItemViewModel.loadImage(this.thumbnailView, albumItemCoverImagePath);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public final void onClick(int i
            , View v) {
        // Reads the field once into a local, so the null check and the call see the same model.
        // The id i is not checked because only callback id 1 is created.
        PhotoSelectionViewModel albumModel = this.albumModel;

        boolean selected = albumModel != null;
        if (selected) {
            albumModel.notifySelected();
        }
    }
}
