/*
 * Concrete cart binding that observes one overlay LiveData and pushes its current value into a
 * NitroOverlay view. setOverlayLiveData registers the LiveData as local field 0 and marks bit 0x1.
 * When the LiveData emits, onFieldChange marks the same bit, and executeBindings reads getValue()
 * and calls NitroOverlay.bindItem. invalidateAll uses bit 0x2, so the first pass binds the overlay
 * even before any LiveData is set.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.cart.ui.NewCartButton;

public class FwCartFragmentBinding extends CartFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids have no binding expressions: the recycler view takes slot 2 and the cart
        // button slot 3, while slot 0 is the root and slot 1 the overlay.
        sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.recycler_view, 2);
        sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.fw_cart_button, 3);
    }

    private final android.widget.RelativeLayout rootLayout;
    private final com.zomato.ui.android.overlay.NitroOverlay overlay;
    private long mDirtyFlags = -1;

    public FwCartFragmentBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FwCartFragmentBinding(DataBindingComponent bindingComponent,
                                  View root, Object[] bindings) {
        // Passes one local field, the overlay LiveData observed at index 0, plus the cart button
        // and recycler view from their id slots.
        super(bindingComponent,
                root,
                1,
                (NewCartButton) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlay = (com.zomato.ui.android.overlay.NitroOverlay) bindings[1];
        this.overlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full rebind; the 0x3 mask in executeBindings treats it like an
            // overlay change.
            mDirtyFlags = 0x2L;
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
        // Returns false for any other variable id, so the caller knows nothing was set.
        if (BR.overlayLiveData == variableId) {
            setOverlayLiveData((androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOverlayLiveData(androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData> overlayLiveData) {
        // Moves the observer from any previous LiveData to this one, or drops it if null. LiveData
        // updates reach this binding only when a lifecycle owner has been set.
        updateLiveDataRegistration(0, overlayLiveData);
        this.overlayLiveData = overlayLiveData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.library.tonguestun.faworderingsdk.BR.overlayLiveData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onOverlayLiveDataChange((androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData>) object, fieldId);
        }
        return false;
    }

    private boolean onOverlayLiveDataChange(
            androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData> overlayLiveData,
            int fieldId
    ) {
        // Only BR._all is handled; other ids return false and cause no rebind.
        if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
        androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData> overlayLiveData = this.overlayLiveData;
        com.zomato.ui.android.overlay.NitroOverlayData overlayLiveDataGetValue = null;

        // Example: after setOverlayLiveData, dirtyFlags is 0x1, so the value is read. A null
        // LiveData leaves the value null, and bindItem is still called with null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (overlayLiveData != null) {
                overlayLiveDataGetValue = overlayLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.zomato.ui.android.overlay.NitroOverlay.bindItem(this.overlay, overlayLiveDataGetValue);
        }
    }
}
