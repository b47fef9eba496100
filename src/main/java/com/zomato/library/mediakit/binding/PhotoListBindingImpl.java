/*
 * Binds an AlbumListViewModel to a single RecyclerView through a bit mask of pending changes.
 * setPhotoData and notifications from the registered model set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears the mask under the instance lock. If any relevant
 * bit is set, it hands the list and the current model to ViewBindings.attachToRecyclerView.
 */
package com.zomato.library.mediakit.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.mediakit.BR;
import com.zomato.library.mediakit.photos.photos.viewmodel.AlbumListViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;

public class PhotoListBindingImpl extends PhotoListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public PhotoListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns a one-slot array, with the RecyclerView at
        // index 0, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PhotoListBindingImpl(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[0]
        );

        this.recyclerView.setTag(null);
        setRootTag(root);
        // Field initializers run after super() returns, so mDirtyFlags starts as all ones and this
        // call narrows it to 0x2; the first pass then runs even before any model is set, attaching
        // a null model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The model is accepted under the BR.viewModel id; any other id returns false so the
        // caller knows it was not handled.
        if (BR.viewModel == variableId) {
            setPhotoData((AlbumListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhotoData(@Nullable AlbumListViewModel PhotoData) {
        // Registers for property changes on the new model under local id 0, replacing any earlier
        // registration, so later notifications reach onFieldChange.
        updateRegistration(0, PhotoData);
        this.photoData = PhotoData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePhotoData((AlbumListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePhotoData(AlbumListViewModel photoData, int fieldId) {
        // Only a whole-object notification marks the list dirty; a single-property notification
        // returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlbumListViewModel photoData = this.photoData;

        // 0x3 covers the model bit and the full-invalidation bit; after setPhotoData the mask is
        // 0x1, 0x1 & 0x3 is non-zero, and the list is reattached.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.attachToRecyclerView(this.recyclerView, photoData);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): photoData
        flag 1 (0x2L): null
    flag mapping end*/
}
