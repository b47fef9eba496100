/*
 * Binds an overlay to a LiveData of NitroOverlayData. setOverlayLiveData starts observing the
 * given LiveData, and both a new LiveData and each new value set bit 1 of mDirtyFlags and request
 * a rebind. executeBindings then reads the current value and hands it to NitroOverlay.bindItem.
 * Bit 2 marks a full invalidation.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class OverlayBinding extends OverlayBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The content frame is located by its id and stored in slot 2.
        sViewsWithIds.put(R.id.faw_content_frame_layout, 2);
    }

    private long mDirtyFlags = -1L;

    public OverlayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private OverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the content frame, slot 1 the overlay and slot 0 the root frame layout.
        super(bindingComponent, root, 1, (FrameLayout) bindings[2], (NitroOverlay) bindings[1]);
        overlay.setTag(null);
        frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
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
        if (421 == variableId) {
            setOverlayLiveData((androidx.lifecycle.LiveData<NitroOverlayData>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOverlayLiveData(androidx.lifecycle.LiveData<NitroOverlayData> OverlayLiveData) {
        // Observes the LiveData as local field 0 and drops the observer on any previous one.
        // Values arrive only once a lifecycle owner has been set on this binding.
        updateLiveDataRegistration(0, OverlayLiveData);
        this.mOverlayLiveData = OverlayLiveData;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(421);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOverlayLiveData((androidx.lifecycle.LiveData<NitroOverlayData>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeOverlayLiveData(androidx.lifecycle.LiveData<NitroOverlayData> OverlayLiveData, int fieldId) {
        // A LiveData reports each new value as field id 0, so every update sets bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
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
        androidx.lifecycle.LiveData<NitroOverlayData> overlayLiveData = mOverlayLiveData;
        NitroOverlayData overlayLiveDataValue = null;

        if ((dirtyFlags & 3) != 0) {

            // A null LiveData or an unset value gives null overlay data, which is still passed to
            // bindItem.
            if (overlayLiveData != null) {
                // read overlayLiveData.getValue()
                overlayLiveDataValue = overlayLiveData.getValue();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // Example: a newly posted value gives flags 1, and since 1 & 3 is non-zero the overlay
            // is rebound. A full invalidation gives 2 and has the same effect.
            NitroOverlay.bindItem(this.overlay, overlayLiveDataValue);
        }
    }

    /**
     * Root frame layout from slot 0, held so that its tag can be cleared in the constructor.
     */
    private final FrameLayout frameLayout;
}
