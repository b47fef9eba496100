/*
 * Installs an item animator taken from the bound RvStateAdapter on the recycler view. setData
 * stores the adapter and sets bit 1, and invalidateAll sets bit 2. executeBindings clears both
 * bits under the lock; if either was set, it asks the adapter for a new animator and applies it.
 * The adapter is never registered for notifications, so changes inside it cause no rebind.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.recyclerView.ZTouchInterceptRecyclerView;

public class HorizontalRvListBindingImpl extends HorizontalRvListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public HorizontalRvListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // One slot: the recycler view is the layout's root, at index 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private HorizontalRvListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observable slots is consistent with setData, which never registers the adapter.
        super(bindingComponent, view, 0, (ZTouchInterceptRecyclerView) bindings[0]);
        this.mDirtyFlags = -1;
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        RecyclerView.ItemAnimator itemAnimator;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.zomato.ui.android.mvvm.data.RvStateAdapter rvStateAdapter = this.data;
        // A new item animator is created on every rebind caused by setData or invalidateAll; a
        // null adapter passes a null item animator through.
        if ((dirtyFlags & 3) == 0 || rvStateAdapter == null) {
            itemAnimator = null;
        } else {
            itemAnimator = rvStateAdapter.createItemAnimator();
        }
        if ((dirtyFlags & 3) != 0) {
            ViewBindings.setRecyclerItemAnimator(this.recyclerView, itemAnimator);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs the mask; a pending bit 1 is still covered because the
            // same mask 3 tests both bits.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so no field notification arrives here; returning false marks
        // nothing dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.data is accepted; any other id returns false.
        if (BR.data != variableId) {
            return false;
        }
        setData((com.zomato.ui.android.mvvm.data.RvStateAdapter) variable);
        return true;
    }

    @Override // com.zomato.ui.android.binding.HorizontalRvListBinding
    public void setData(com.zomato.ui.android.mvvm.data.RvStateAdapter rvStateAdapter) {
        // The adapter is stored without an updateRegistration call, so it is not listened to.
        this.data = rvStateAdapter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
}
