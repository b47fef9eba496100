/*
 * Binds a NitroOverlay inside a frame layout to a LiveData of NitroOverlayData, while the web view
 * from the same layout is passed up to the base class and left unbound here. setOverlayData
 * registers the LiveData as observed field 0, sets bit 1 of mDirtyFlags and requests a rebind. A
 * change notification from that LiveData sets the same bit through onFieldChange. executeBindings
 * then reads the current value and hands it to NitroOverlay.bindItem.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class OverlayViewBinding extends WebViewOverlayBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout container;

    private final NitroOverlay overlay;
    /**
     * Bit 1 marks overlay data changes and bit 2 a full rebind; both fall under mask 3 in
     * executeBindings.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The web view sits at index 2 of the bindings array.
        sViewsWithIds.put(R.id.web_view, 2);
    }

    public OverlayViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private OverlayViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the observed overlay LiveData.
        super(bindingComponent, root, 1, (WebView) bindings[2]);
        this.mDirtyFlags = -1;
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.overlay = (NitroOverlay) bindings[1];
        this.overlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to the full-rebind bit only, replacing the all-ones value set in the
            // constructor.
            this.mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, Object variable) {
        if (BR.overlayData != variableId) {
            return false;
        }
        setOverlayData((androidx.lifecycle.LiveData) variable);
        return true;
    }

    public void setOverlayData(androidx.lifecycle.LiveData<NitroOverlayData> overlayData) {
        // Registering before storing lets the framework drop the previous LiveData's observer and
        // watch the new one in slot 0.
        updateLiveDataRegistration(0, overlayData);
        this.overlayData = overlayData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.overlayData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onOverlayDataChanged((androidx.lifecycle.LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onOverlayDataChanged(androidx.lifecycle.LiveData<NitroOverlayData> overlayLiveData, int i) {
        // Only whole-value notifications (BR._all) mark the overlay dirty; any other field id is
        // ignored.
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<NitroOverlayData> othersMutableLiveData = this.overlayData;
        NitroOverlayData others = null;
        // A null LiveData, or one with no value yet, leaves others null, and that null is still
        // passed to bindItem.
        if ((dirtyFlags & 3) != 0 && othersMutableLiveData != null) {
            others = othersMutableLiveData.getValue();
        }
        if ((3 & dirtyFlags) != 0) {
            NitroOverlay.bindItem(this.overlay, others);
        }
    }
}
