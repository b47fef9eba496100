/*
 * Concrete binding that connects a RecyclerViewCallbacks view model to a container, a RecyclerView
 * and an overlay view. setViewModel registers the model as observed field 0. Later change
 * notifications reach onFieldChange, which sets dirty bits, and executeBindings reads those bits.
 * Overlay data is re-read and bound on any dirty bit, while the recycler attachment reruns only
 * when the model itself is replaced or everything is invalidated.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;

public class RecyclerViewFragmentBindingImpl extends RecyclerViewFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.zomato.ui.android.overlay.NitroOverlay overlay;
    /**
     * All bits start set, so the first rebind treats every binding as dirty.
     */
    private long mDirtyFlags = -1L;

    public RecyclerViewFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are filled: 0 is the container, 1 is the recycler view and 2 is the overlay.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerViewFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved because the view model is observed, at index 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.container.setTag(null);
        this.overlay = (com.zomato.ui.android.overlay.NitroOverlay) bindings[2];
        this.overlay.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate flag. It lies inside both masks 0x7 and 0x5, so the
                // next pass rebinds the overlay and re-attaches the recycler view.
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks) variable);
        }
        else {
            // Any variable id other than BR.viewModel is rejected with false, and the binding is
            // left unchanged.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks ViewModel) {
        // Registers the new model as observed field 0, replacing any earlier registration, so its
        // property changes arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 falls in both execution masks, so a new model triggers both the overlay binding
            // and the recycler attachment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks ViewModel, int fieldId) {
        // A notification for all properties is treated like replacing the model and sets 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.overlayData) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks viewModel = mViewModel;
        com.zomato.ui.android.overlay.NitroOverlayData overlayOverlayData = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // With no model, the overlay data stays null and null is what bindItem receives.
                if (viewModel != null) {
                    // read viewModel.getOverlayData()
                    overlayOverlayData = viewModel.getOverlayData();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.zomato.ui.android.overlay.NitroOverlay.bindItem(this.overlay, overlayOverlayData);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // This branch runs for a new model or a full invalidate and passes the current model,
            // which may be null.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.attachToRecyclerView(this.recyclerView, viewModel);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.overlayData
        flag 2 (0x4L): null
    flag mapping end*/
}
