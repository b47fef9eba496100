/*
 * Binds a favourites view model to a layout whose only bound view is an overlay. The view model is
 * observed in slot 0 and its overlay-state LiveData in slot 1. Bit 0x1 marks the view model, 0x2
 * the LiveData and 0x4 a full refresh, and any one of them makes executeBindings re-read the state
 * and rebind the overlay.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.favourites.FavouritesViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class FavouritesOverlayBinding extends FavouritesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
        static {
        // The list and the menu button have ids but no expressions, so they take the entries after
        // the two tagged views, four entries in all.
        sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.recycler_view, 2);
        sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.bt_menu, 3);
    }

    private final LinearLayout rootLayout;
    private final NitroOverlay overlay;

    /**
     * Replaced by 0x4 in the constructor's invalidateAll before the first pass.
     */
    private long mDirtyFlags = -1L;
    public FavouritesOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }


    private FavouritesOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the view model in slot 0 and the overlay LiveData in slot 1.
        super(bindingComponent, root, 2
            , (com.library.tonguestun.faworderingsdk.cart.ui.MenuButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlay = (NitroOverlay) bindings[1];
        this.overlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModelId is accepted; other ids return false.
        if (com.library.tonguestun.faworderingsdk.BR.viewModelId == variableId) {
            setViewModel((FavouritesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setViewModel(FavouritesViewModel ViewModel) {
        // Registering the view model before storing it lets its property changes reach
        // onChangeViewModel, and passing null drops the earlier registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.library.tonguestun.faworderingsdk.BR.viewModelId);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FavouritesViewModel) object, fieldId);
            case 1 :
                return onChangeOverlayData((androidx.lifecycle.LiveData<NitroOverlayData>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(FavouritesViewModel viewModel, int fieldId) {
        // Only a BR._all change on the view model marks it dirty; a change to a single named
        // property returns false and schedules nothing.
        if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags | 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOverlayData(androidx.lifecycle.LiveData<NitroOverlayData> overlayData, int fieldId) {
        if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags | 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zomato.ui.android.overlay.NitroOverlayData overlayStateValue = null;
        androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData> viewModelOverlayState = null;
        com.library.tonguestun.faworderingsdk.favourites.FavouritesViewModel viewModel = this.mViewModel;
        // Mask 0x7 holds every bit, so any change re-reads the overlay state. For example, when
        // the LiveData emits, slot 1 sets 0x2, and this block fetches getOverlayState again,
        // re-registers it in slot 1 and reads its current value.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelOverlayState = viewModel.getOverlayState();
            }
            // With a null view model the LiveData is null, which clears slot 1 and leaves the
            // value null.
            updateLiveDataRegistration(1, viewModelOverlayState);
            if (viewModelOverlayState != null) {
                overlayStateValue = viewModelOverlayState.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // bindItem receives null when there is no view model or no overlay value.
            com.zomato.ui.android.overlay.NitroOverlay.bindItem(this.overlay, overlayStateValue);
        }
    }
}
