/*
 * Binding for the included tag search layout, whose single view is a ShimmerView root. It keeps
 * the TagSelectionViewModel it is given but pushes nothing into the view, and executeBindings only
 * clears the dirty flags. The review search binding shown here sets this root's visibility from
 * outside.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.review.display.viewmodel.TagSelectionViewModel;
import com.zomato.ui.android.shimmer.ShimmerView;

public class ReviewTagSearchLayoutBinding extends ReviewTagSearchLayoutBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ShimmerView shimmerView;
    // control flags
    private long mDirtyFlags = -1L;


    public ReviewTagSearchLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ReviewTagSearchLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // localFieldCount 1 reserves one observable slot, the one onFieldChange handles as 0.
        super(bindingComponent, root, 1
            );
        this.shimmerView = (ShimmerView) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.shimmerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 so hasPendingBindings reports true until the next pass.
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
        // Only variable id 857 is handled; other ids return false.
        if (857 == variableId) {
            setViewModel((TagSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(TagSelectionViewModel ViewModel) {
        // Only stores the model: there is no observable registration, no dirty bit and no rebind
        // request.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((TagSelectionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(TagSelectionViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x1 and returns true; every other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags without binding anything, so hasPendingBindings turns false after
            // each pass.
            mDirtyFlags = 0;
        }
    }
}
