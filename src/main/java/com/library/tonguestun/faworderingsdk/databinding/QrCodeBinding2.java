/*
 * Binds a FrameLayout that holds a ZButton and a NitroOverlay to a ScanQRViewModel. Changes are
 * recorded as bits in mDirtyFlags: 0x1 for a new or wholly changed model, 0x2 for a new value from
 * the overlay LiveData, and 0x4 for a full invalidation. executeBindings consumes these bits on
 * the next rebind pass. The overlay is drawn from the current value of the model's overlayState,
 * and a button click calls onScreenExit on the model.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.listeners.ClickListener;
import com.library.tonguestun.faworderingsdk.qrcode.ScanQRViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.lib.atom.ZButton;

public class QrCodeBinding2 extends QrCodeBinding implements ClickListener.ClickHandler {

    /**
     * There are no included layouts and no id-mapped views, so mapBindings finds all three views
     * through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final FrameLayout container;
    private final ZButton button;
    private final NitroOverlay overlay;
    // listeners
    private final View.OnClickListener clickCallback;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll narrows it to 0x4
     * before the first bind.
     */
    private long mDirtyFlags = -1L;

    public QrCodeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Collects the container, button and overlay into an array indexed 0 to 2, and the private
        // constructor casts each entry in that order.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private QrCodeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2);
        this.container = (FrameLayout) bindings[0];
        // Clears the binding tags that were used to locate the views, now that the views are held
        // in fields.
        this.container.setTag(null);
        this.button = (ZButton) bindings[1];
        this.button.setTag(null);
        this.overlay = (NitroOverlay) bindings[2];
        this.overlay.setTag(null);
        setRootTag(view);
        // listeners
        clickCallback = new ClickListener(this, 1);
        // Schedules the first bind, which wires the click listener and binds the overlay.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing them, because 0x4 on its own falls inside the
            // 0x7 mask, so every view is refreshed.
            mDirtyFlags = 4;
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
        // Accepts only the model variable id; any other id is ignored and returns false.
        if (BR.model == variableId) {
            setQrCode((ScanQRViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setQrCode(ScanQRViewModel qrCode) {
        // Moves observed slot 0 from the previous model to this one, so whole-object notifications
        // from the new model reach onFieldChange.
        updateRegistration(0, qrCode);
        this.qrCode = qrCode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model and slot 1 is the overlay LiveData; returning true asks the runtime
        // for a rebind.
        switch (localFieldId) {
            case 0 :
                return onModelChange((ScanQRViewModel) object, fieldId);
            case 1 :
                return onLiveDataChange((LiveData<NitroOverlayData>) object, fieldId);
        }
        return false;
    }
    private boolean onModelChange(ScanQRViewModel model, int fieldId) {
        // Only BR._all, which means the whole object changed, marks the model dirty;
        // single-property notices return false and change nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= (long) 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChange(LiveData<NitroOverlayData> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= (long) 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that arrives while the
            // views update sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Tmp for variables
        ScanQRViewModel model = qrCode;
        LiveData<NitroOverlayData> localLiveData = null;
        NitroOverlayData localInnerOverlayData = null;

        // Any of the three bits re-reads overlayState. For example, a LiveData emission sets 0x2,
        // and 0x2 & 0x7 is non-zero, so the overlay is rebound from getValue().
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                // read qrCode.overlayState
                localLiveData = model.getOverlayState();
            }
            // Points slot 1 at the current LiveData, or drops the observer when the model is null;
            // emissions arrive only once a lifecycle owner is set on this binding.
            updateLiveDataRegistration(1, localLiveData);

            if (localLiveData != null) {
                // read qrCode.overlayState.getValue()
                localInnerOverlayData = localLiveData.getValue();
            }
        }
        // The listener is set only on a full invalidation, since it never changes.
        if ((dirtyFlags & 4) != 0) {
            this.button.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null model or a null LiveData, this passes null as the overlay data.
            NitroOverlay.bindItem(this.overlay, localInnerOverlayData);
        }
    }

    @Override
    public final void onClick(int id, View v) {
        // Copying the field keeps the null check and the call on the same object; the id is not
        // checked because only one callback, with id 1, exists.
        ScanQRViewModel model = qrCode;
        boolean variableModelNotNull = false;
        
        variableModelNotNull = (model) != null;
        if (variableModelNotNull) {
            model.onScreenExit();
        }
    }
}
