/*
 * Binds an OrderStatusViewModel2 to a screen made of a container, a swipe-refresh layout around a
 * recycler view, and an overlay. It observes four things: the view model itself and three LiveData
 * values it exposes (loading, refreshing and overlay state), each under its own local field id and
 * dirty bit. When the view model changes, executeBindings fetches the LiveData objects again and
 * re-registers them, so updates from the new view model's LiveData reach this binding. A change in
 * one LiveData rewrites only the view property it feeds.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.orderstatus.OrderStatusViewModel2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class RecyclerOverlayBinding extends OrderStatusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the recycler view is found by id, at slot 3; it goes to the superclass, and the
        // other three views stay private here.
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    // views
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final SwipeRefreshLayout refreshLayout;
    @NonNull
    private final NitroOverlay overlay;

    private long mDirtyFlags = -1;

    public RecyclerOverlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private RecyclerOverlayBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 4 is the number of observed fields: 0 loading, 1 the view model, 2 refreshing, 3 overlay
        // state.
        super(bindingComponent, view, 4, (RecyclerView) bindings[3]);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.overlay = (NitroOverlay) bindings[2];
        this.overlay.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is part of every mask in executeBindings, so a full invalidation re-reads all
            // three LiveData values and re-attaches the refresh listener.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (BR.viewModel == variableId) {
            setViewModel((OrderStatusViewModel2) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(@Nullable OrderStatusViewModel2 orderStatusViewModel2) {
        // The view model is field 1, so its property events go to onViewModelChanged; bit 2 is in
        // the loading, refreshing, overlay and listener masks, so a swap re-fetches every
        // LiveData.
        updateRegistration(1, orderStatusViewModel2);
        this.mViewModel = orderStatusViewModel2;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onViewModelChanged((OrderStatusViewModel2) object, fieldId);
            case 2:
                return onEmptyChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 3:
                return onOverlayStateChanged((androidx.lifecycle.LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each observed field reacts only to BR._all; any other field id returns false and leaves the
     * flags alone.
     */
    private boolean onLoadingChanged(androidx.lifecycle.LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onViewModelChanged(OrderStatusViewModel2 orderStatusViewModel2, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onEmptyChanged(androidx.lifecycle.LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onOverlayStateChanged(androidx.lifecycle.LiveData<NitroOverlayData> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean empty;
        boolean loading;
        NitroOverlayData nitroOverlayData;
        boolean loadingValue;
        androidx.lifecycle.LiveData<NitroOverlayData> overlayLiveData;
        androidx.lifecycle.LiveData<Boolean> emptyLiveData;
        androidx.lifecycle.LiveData<Boolean> loadingLiveData;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OrderStatusViewModel2 currentViewModel = this.mViewModel;
        // Masks: 19 is 16+2+1 for loading, 22 is 16+4+2 for refreshing, 26 is 16+8+2 for overlay,
        // and 18 is 16+2 for the refresh listener; 31 means any bit. Example: the loading LiveData
        // changes and sets bit 1; 1 & 19 is nonzero while 1 & 22 and 1 & 26 are zero, so only the
        // loading value is read and only the refresh layout's visibility is animated.
        if ((31 & dirtyFlags) != 0) {
            if ((dirtyFlags & 19) != 0) {
                if (currentViewModel != null) {
                    loadingLiveData = currentViewModel.getLoading();
                } else {
                    loadingLiveData = null;
                }
                // Re-registers slot 0 on the current LiveData, or on none when there is no view
                // model, so it follows the LiveData of whichever view model is bound.
                updateLiveDataRegistration(0, loadingLiveData);
                // safeUnbox turns a missing or null value into false.
                loadingValue = ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
            } else {
                loadingValue = false;
            }
            if ((dirtyFlags & 22) != 0) {
                if (currentViewModel != null) {
                    // The value read from getRefreshing is stored as empty and drives the circular
                    // clip below.
                    emptyLiveData = currentViewModel.getRefreshing();
                } else {
                    emptyLiveData = null;
                }
                updateLiveDataRegistration(2, emptyLiveData);
                empty = ViewDataBinding.safeUnbox(emptyLiveData != null ? emptyLiveData.getValue() : null);
            } else {
                empty = false;
            }
            if ((dirtyFlags & 26) != 0) {
                if (currentViewModel != null) {
                    overlayLiveData = currentViewModel.getOverlayState();
                } else {
                    overlayLiveData = null;
                }
                updateLiveDataRegistration(3, overlayLiveData);
                if (overlayLiveData != null) {
                    nitroOverlayData = overlayLiveData.getValue();
                } else {
                    nitroOverlayData = null;
                }
                // loading is carried over in both branches, so it holds the loading value whatever
                // the overlay bits are.
                loading = loadingValue;
            } else {
                loading = loadingValue;
                nitroOverlayData = null;
            }
        } else {
            nitroOverlayData = null;
            loading = false;
            empty = false;
        }
        if ((dirtyFlags & 22) != 0) {
            ViewBindings.setCircularClip(this.refreshLayout, empty);
        }
        if ((dirtyFlags & 18) != 0) {
            // The refresh listener depends only on the view model, so it is set again only on a
            // swap or a full invalidation; a null view model is passed through to the adapter.
            ViewBindings.setSwipeRefreshListener(this.refreshLayout, currentViewModel);
        }
        if ((dirtyFlags & 19) != 0) {
            ViewBindings.animateVisibility(this.refreshLayout, loading);
        }
        if ((dirtyFlags & 26) != 0) {
            // A null overlay state, from a missing view model or an unset LiveData, is passed
            // through to bindItem.
            NitroOverlay.bindItem(this.overlay, nitroOverlayData);
        }
    }
}
