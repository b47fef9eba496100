/*
 * Binds a swipe-to-refresh container, its list and an overlay to a FeedListFragmentViewModel. Each
 * observed property of the view model owns one bit in mDirtyFlags, and executeBindings reads and
 * applies only the values whose bits are set, so a single property change reaches a single view
 * setter. Bit 1 marks a new or wholly changed view model, bits 2, 4, 8 and 16 mark property ids
 * 541, 763, 542 and 463, and bit 32 marks a full invalidation.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.application.zomato.user.profile.viewModel.FeedListFragmentViewModel;
import com.library.zomato.ordering.views.SwipeRefreshLayout;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class FeedListFragmentBinding extends FeedListFragmentBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final SwipeRefreshLayout mboundView0;
    private final NitroOverlay overlay;
    /**
     * Starts with every bit set, so the first pass refreshes every view.
     */
    private long mDirtyFlags = -1L;

    public FeedListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Three view slots: 0 is the swipe container, 1 the list and 2 the overlay.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FeedListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[1]);
        recyclerView.setTag(null);
        mboundView0 = (SwipeRefreshLayout) bindings[0];
        mboundView0.setTag(null);
        overlay = (NitroOverlay) bindings[2];
        overlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is part of every mask executeBindings tests, so it alone forces every setter
            // to run.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 860 is the view model variable; other ids return false.
        if (860 == variableId) {
            setViewModel((com.application.zomato.user.profile.viewModel.FeedListFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FeedListFragmentViewModel ViewModel) {
        // Registers the new view model as local field 0, replacing any earlier listener, so its
        // property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.application.zomato.user.profile.viewModel.FeedListFragmentViewModel) object
                        , fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(FeedListFragmentViewModel ViewModel, int fieldId) {
        // Returns true only for the ids this layout depends on; any other property change requests
        // no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 541) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 763) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 542) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 463) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedListFragmentViewModel viewModel = mViewModel;
        OnRefreshListener viewModelRefreshListener = null;
        boolean viewModelRefreshing = false;
        boolean viewModelSwipeEnabled = false;
        NitroOverlayData viewModelOverlayData = null;

        // 63 is the union of all six bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 63) != 0) {

            // Mask 37 = 32 + 4 + 1, so the refresh listener is reread on full invalidation, on a
            // new view model, or when property 763 changes.
            if (((dirtyFlags & 37) != 0)) {

                // With a null view model each value keeps its default: no listener, swipe
                // disabled, not refreshing, and null overlay data.
                if (viewModel != null) {
                    // read viewModel.refreshListener
                    viewModelRefreshListener = viewModel.getRefreshListener();
                }
            }

            // Mask 35 = 32 + 2 + 1 ties swipe enabling to property 541; the value comes from
            // canLoadMore().
            if (((dirtyFlags & 35) != 0)) {

                if (viewModel != null) {
                    // read viewModel.swipeEnabled
                    viewModelSwipeEnabled = viewModel.canLoadMore();
                }
            }

            // Mask 49 = 32 + 16 + 1 ties the overlay data to property 463.
            if (((dirtyFlags & 49) != 0)) {

                if (viewModel != null) {
                    // read viewModel.overlayData
                    viewModelOverlayData = viewModel.getOverlayData();
                }
            }
            // Mask 41 = 32 + 8 + 1 ties the refreshing state to property 542.
            if (((dirtyFlags & 41) != 0)) {

                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.getRefreshing();
                }
            }
        }
        // The list is re-attached only for a new view model or a full invalidation, never for a
        // single property change.
        if ((dirtyFlags & 33) != 0) {
            ViewBindings.attachToRecyclerView(this.recyclerView, viewModel);
        }
        if ((dirtyFlags & 35) != 0) {
            ViewBindings.setSwipeEnabled(this.mboundView0, viewModelSwipeEnabled);
        }
        if ((dirtyFlags & 37) != 0) {
            ViewBindings.setSwipeRefreshListener(this.mboundView0, viewModelRefreshListener);
        }
        if ((dirtyFlags & 41) != 0) {
            // Example: when property 542 fires, the flags are 8. Of the masks 33, 35, 37, 41 and
            // 49, only 41 shares that bit, so setSwipeRefreshing is the only setter called.
            ViewBindings.setSwipeRefreshing(this.mboundView0, viewModelRefreshing);
        }
        if ((dirtyFlags & 49) != 0) {
            NitroOverlay.bindItem(this.overlay, viewModelOverlayData);
        }
    }
}
