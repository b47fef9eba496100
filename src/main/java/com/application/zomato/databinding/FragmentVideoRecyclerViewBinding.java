/*
 * Binds the location video screen, an overlay plus a video recycler container, to a
 * RecyclerViewCallbacks model. The model is observed as local field 0. Replacing it sets bit 0x1,
 * its property 463 sets 0x2, and invalidateAll sets 0x4. executeBindings rebinds the overlay from
 * getOverlayData on any of those bits. It attaches the recycler container to the model only on a
 * new model or a full refresh.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class FragmentVideoRecyclerViewBinding extends LocationVideosBinding {

    private final static ViewDataBinding.IncludedLayouts includes;
    private final static android.util.SparseIntArray viewIdMap;

    static {
        // With no includes and no id map, all three views are found by their binding tags.
        includes = null;
        viewIdMap = null;
    }

    // Constructor
    public FragmentVideoRecyclerViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private FragmentVideoRecyclerViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local slot, for the model. bindings[0] and bindings[1] go to the base class
        // as overlayContainer and rvContainer.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (com.zomato.ui.android.video.toro.widget.Container) bindings[1]
            );
        this.overlay = (com.zomato.ui.android.overlay.NitroOverlay) bindings[2];
        this.overlay.setTag(null);
        this.overlayContainer.setTag(null);
        this.rvContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // End Constructor

    // Pending Bindings
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both 0x7 and 0x5, so a full refresh rebinds the overlay and attaches
                // the recycler again.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    // End PendingBindings

    // SetVariable
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 857 is the only one accepted; any other id returns false.
        if (857 == variableId) {
            setViewModel((com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks viewModel) {
        // Moves the listener to the new model as local field 0; with null it only removes the old
        // listener.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }
    // End setVariable

    // OnFieldChange
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 463) {
            // Property 463 sets bit 0x2, which drives only the overlay rebind.
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    // End  OnFieldChange

    // Bindings
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks viewModel = this.mViewModel;
        // This local overlay holds the data, while this.overlay is the view. With a null model,
        // bindItem receives null.
        com.zomato.ui.android.overlay.NitroOverlayData overlay = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.overlayData
                    overlay = viewModel.getOverlayData();
                }

        }
        if((dirtyFlags & 0x7L) != 0) {
            com.zomato.ui.android.overlay.NitroOverlay.bindItem(this.overlay, overlay);
        }
        // 0x5 excludes 0x2, so a 463 change rebinds the overlay without calling
        // attachToRecyclerView again; for example, 0x2 & 0x5 is 0.
        if ((dirtyFlags & 0x5L) != 0) {
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.attachToRecyclerView(this.rvContainer, viewModel);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    private final com.zomato.ui.android.overlay.NitroOverlay overlay;
}
