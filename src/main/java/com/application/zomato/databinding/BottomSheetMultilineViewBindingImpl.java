/*
 * Binds a ConfirmationMultilineViewModel to a layout of one RecyclerView inside a FrameLayout.
 * setViewModel registers the model as an observable at local field 0, stores it and requests a
 * rebind. A whole-object notification from the model arrives through onFieldChange and sets the
 * same dirty bit. executeBindings then hands the model's adapter and its createItemDecoration
 * result to the RecyclerView.
 */
package com.application.zomato.databinding;

import android.view.View;

public class BottomSheetMultilineViewBindingImpl extends BottomSheetMultilineViewBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views found by id: both bound views are located by tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout rootLayout;
    private final androidx.recyclerview.widget.RecyclerView recyclerView;

    public BottomSheetMultilineViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 2 slots: slot 0 is the FrameLayout root and slot 1 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BottomSheetMultilineViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, used for the view model registered in setViewModel.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Runs after both views are stored, so the first rebind finds them set.
        invalidateAll();
    }

    /**
     * Bit 0x2 lies inside the 0x3 mask, so the next pass rebinds the adapter and animator.
     */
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (857 == variableId) {
            setViewModel((com.application.zomato.infinity.confirmation.viewmodels.ConfirmationMultilineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.application.zomato.infinity.confirmation.viewmodels.ConfirmationMultilineViewModel ViewModel) {
        // Registering before assigning the field ties the model's change callbacks to local field
        // 0; a new model takes over that slot.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.application.zomato.infinity.confirmation.viewmodels.ConfirmationMultilineViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true; any other field id returns false and
     * schedules nothing.
     */
    private boolean onViewModelChanged(com.application.zomato.infinity.confirmation.viewmodels.ConfirmationMultilineViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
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
        // Taking and clearing the bits under the lock keeps a change flagged during binding for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter androidxDatabindingViewDataBindingSafeUnboxViewModelAdapter = null;
        androidx.recyclerview.widget.RecyclerView.ItemAnimator androidxDatabindingViewDataBindingSafeUnboxViewModelItemAnimator = null;
        com.application.zomato.infinity.confirmation.viewmodels.ConfirmationMultilineViewModel viewModel = mViewModel;

        // Mask 0x3 covers both the model bit and the invalidate-all bit; with a null model both
        // values stay null and are written as null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.adapter
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAdapter = viewModel.getAdapter();
                    // read viewModel.itemAnimator
                    androidxDatabindingViewDataBindingSafeUnboxViewModelItemAnimator = viewModel.createItemDecoration();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter is set before the animator, in the same pass that read both.
            this.recyclerView.setAdapter(androidxDatabindingViewDataBindingSafeUnboxViewModelAdapter);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setRecyclerItemAnimator(this.recyclerView, androidxDatabindingViewDataBindingSafeUnboxViewModelItemAnimator);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
