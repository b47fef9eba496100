/*
 * Applies a SpacingViewModel's spacing value as a style resource to a single root view.
 * setViewModel registers the whole view model as observable slot 0. Its callbacks set bit 1 for a
 * field id 0 change and bit 2 for field id 272, and invalidateAll sets bit 4. When any bit in mask
 * 7 is set, executeBindings reads getSpacingValue and passes it to ViewBindings.applyStyleRes.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.editorialReview.viewModel.SpacingViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;

public class EditorialReviewBindingImpl extends EditorialReviewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    private final View mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (857 != variableId) {
            return false;
        }
        setViewModel((SpacingViewModel) variable);
        return true;
    }

    public EditorialReviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private EditorialReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the view model itself, observed as slot 0.
        super(bindingComponent, root, 1);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // com.application.zomato.databinding.EditorialReviewBinding
    public void setViewModel(SpacingViewModel viewModel) {
        // Moves the slot 0 observation from the previous view model to this one before the field
        // is replaced.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((SpacingViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(SpacingViewModel viewModel, int fieldId) {
        // fieldId 0 marks bit 1 and 272 marks bit 2; any other property id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 272) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock, so new changes wait for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SpacingViewModel viewModel2 = this.mViewModel;
        int viewModelSpacingValueGetValue = 0;
        // With a null view model the value stays 0, and that 0 is still applied below whenever a
        // bit is set.
        if ((dirtyFlags & 7) != 0 && viewModel2 != null) {
            viewModelSpacingValueGetValue = viewModel2.getSpacingValue();
        }
        if ((dirtyFlags & 7) != 0) {
            ViewBindings.applyStyleRes(this.mboundView0, viewModelSpacingValueGetValue);
        }
    }
}
