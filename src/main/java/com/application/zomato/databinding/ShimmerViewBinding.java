/*
 * Binds the shimmer visibility of an InfinityShimmerVM to the ShimmerView at the root of the
 * layout. setViewModel and whole-model changes set bit 1 and invalidateAll sets bit 2.
 * executeBindings reads and clears both under the lock, then copies getShimmerVisibility into the
 * view whenever either bit was set.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.infinity.misc.viewmodels.InfinityShimmerVM;
import com.zomato.ui.android.shimmer.ShimmerView;

public class ShimmerViewBinding extends ShimmerLayoutBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private final ShimmerView shimmerView;
    private long mDirtyFlags = -1L;

    public ShimmerViewBinding(DataBindingComponent bindingComponent, View root) {
        // One binding slot: the ShimmerView is itself the root, with no includes or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ShimmerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.shimmerView = ((ShimmerView) bindings[0]);
        this.shimmerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 2 is set only here; together with bit 1 it forms the mask 3 checked in
            // executeBindings.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean result = true;
        // Only variable id 857 maps to the view model; other ids return false.
        if (857 == variableId) {
            setViewModel((InfinityShimmerVM) value);
            result = true;
        }
        else {
            result = false;
        }

        return result;
    }

    @Override
    public void setViewModel(@Nullable InfinityShimmerVM viewModel)
    {
        // Observing the model as local field 0 routes its change notifications to onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this)
        {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        boolean result = false;
        switch (localFieldId) {
        case 0:
            result = onViewModelChanged((InfinityShimmerVM) object, fieldId);
            break;
        default:
            result = false;
        }

        return result;
    }

    private boolean onViewModelChanged(InfinityShimmerVM viewModel, int fieldId)
    {
        boolean result = false;
        // Only field id 0 causes a rebind; other property changes on the model are ignored, as
        // visibility is the only value bound.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            result = true;
        }
        else
            result = false;
        return result;
    }

    @Override
    protected void executeBindings()
    {
        int visibility = 0;
        long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        InfinityShimmerVM currentViewModel = this.viewModel;

        // Example: setViewModel sets bit 1, and 1 & 3 is non-zero, so getShimmerVisibility is
        // read; with a null model visibility stays 0, which is View.VISIBLE, so the shimmer is
        // shown.
        if ((dirtyFlags & 3L) != 0L)
        {
            if (currentViewModel != null)
            {
                visibility = currentViewModel.getShimmerVisibility();
            }
        }

        if ((dirtyFlags & 3L) != 0L)
        {
            this.shimmerView.setVisibility(visibility);
        }
    }
}
