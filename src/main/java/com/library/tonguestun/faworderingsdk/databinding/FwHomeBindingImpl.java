/*
 * Keeps the home screen's swipe-to-refresh view and overlay in step with a HomeViewModel. Setting
 * the view model, or a change to its overlay or refreshing LiveData, sets a bit in dirtyFlags and
 * asks for a rebind. executeBindings then takes and clears those bits under the lock, and redoes
 * only the reads and view updates whose masks they hit. Bits: 0x1 overlay data, 0x2 refreshing
 * data, 0x4 view model, 0x8 full invalidation.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

public class FwHomeBindingImpl extends FwHomeBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to slots 3 to 5 of the bindings array, so
     * mapBindings can place them.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.fw_home_content_layout, 3);
        sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.recycler_view, 4);
        sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.fw_home_overlay_content_layout, 5);
    }

    /**
     * Swipe-refresh container at slot 1, reached only through this binding; it receives the
     * refresh listener and the refreshing state.
     */
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView1;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8, which every
     * mask in executeBindings includes.
     */
    private long dirtyFlags = -1L;

    public FwHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six view slots: 0 root layout, 1 swipe-refresh, 2 overlay, and 3 to 5 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FwHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 overlay LiveData, 1 refreshing LiveData, 2 view model.
        super(bindingComponent, root, 3
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[5]
                , (com.zomato.ui.android.overlay.NitroOverlay) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.mboundView1 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
        // Clears the tags that mapBindings used to locate these views.
        this.mboundView1.setTag(null);
        this.overlay.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the views reflect a state even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 0x8 alone is enough because every mask in
            // executeBindings contains it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id changes nothing and returns
        // false.
        if (com.library.tonguestun.faworderingsdk.BR.viewModel == variableId) {
            setViewModel((com.library.tonguestun.faworderingsdk.home.HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.library.tonguestun.faworderingsdk.home.HomeViewModel ViewModel) {
        // Observes the view model in slot 2, so its change notifications come back through
        // onFieldChange case 2.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in masks 0xd, 0xe and 0xc, so a new model rereads both LiveData fields
            // and rebinds the listener.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.library.tonguestun.faworderingsdk.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was given to updateRegistration or
        // updateLiveDataRegistration.
        switch (localFieldId) {
            case 0:
                return onOverlayChanged((androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData>) object, fieldId);
            case 1:
                return onLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onViewModelChanged((com.library.tonguestun.faworderingsdk.home.HomeViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onOverlayChanged(androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData> ViewModelOverlay, int fieldId) {
        // Only a BR._all notification marks overlay bit 0x1; any other field id returns false, so
        // no rebind is requested.
        if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(com.library.tonguestun.faworderingsdk.home.HomeViewModel ViewModel, int fieldId) {
        // Notifications for single properties of the view model are ignored; only BR._all sets bit
        // 0x4.
        if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes that arrive during binding set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.library.tonguestun.faworderingsdk.home.HomeViewModel viewModel = this.viewModel;

        com.zomato.ui.android.overlay.NitroOverlayData viewModelOverlayValue = null;

        androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData> viewModelOverlay = null;

        java.lang.Boolean viewModelRefreshingValue = null;

        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelRefreshingValue = false;

        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRefreshing = null;
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8, 0x4 and 0x1 together: this runs on full invalidation, on a new view
            // model, or on an overlay change.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.overlay
                    viewModelOverlay = viewModel.getOverlayState();
                }
                // Points observable slot 0 at the current overlay LiveData, so later overlay
                // updates reach onOverlayChanged.
                updateLiveDataRegistration(0, viewModelOverlay);


                if (viewModelOverlay != null) {
                    // read viewModel.overlay.getValue()
                    viewModelOverlayValue = viewModelOverlay.getValue();
                }
            }
            // 0xe is 0x8, 0x4 and 0x2 together. Example: if only the refreshing LiveData changed,
            // the flags are 0x2; 0x2 & 0xd is 0, so the overlay is skipped, while 0x2 & 0xe is 2,
            // so refreshing is reread.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.getRefreshing();
                }
                updateLiveDataRegistration(1, viewModelRefreshing);


                if (viewModelRefreshing != null) {
                    // read viewModel.refreshing.getValue()
                    viewModelRefreshingValue = viewModelRefreshing.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.refreshing.getValue())
                androidXDatabindingViewDataBindingSafeUnboxViewModelRefreshingValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshingValue);
            }
        }
        // 0xc is 0x8 and 0x4 together: the listener depends only on which view model is bound, not
        // on LiveData values.
        if ((dirtyFlags & 0xcL) != 0) {

            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setSwipeRefreshListener(this.mboundView1, viewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setSwipeRefreshing(this.mboundView1, androidXDatabindingViewDataBindingSafeUnboxViewModelRefreshingValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null overlay value is passed on when there is no view model or the LiveData holds
            // no value.
            com.zomato.ui.android.overlay.NitroOverlay.bindItem(this.overlay, viewModelOverlayValue);
        }
    }
}
