/*
 * Binds a RecyclerViewCallbacks object to a layout holding a RelativeLayout root, a RecyclerView,
 * a NitroOverlay and a toolbar. The callbacks object is observed in slot 0. A whole-object change
 * sets bit 1, an overlayData notification sets bit 2 and invalidateAll sets bit 4. executeBindings
 * attaches the RecyclerView to the callbacks only for bits 1 or 4, but rebinds the overlay from
 * getOverlayData for any of the three bits. An overlay-only change therefore leaves the
 * RecyclerView alone.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks;

public class OverlayRvBindingImpl extends ToolbarRecyclerBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags;
    private final NitroOverlay overlay;

    static {
        // The toolbar is located by id and stored at index 3 of the four-slot bindings array. The
        // other three views fill indexes 0 to 2.
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    public OverlayRvBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }

    private OverlayRvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root RelativeLayout, 1 the RecyclerView and 3 the Toolbar, all handed to
        // the superclass. Index 2 is kept here as the overlay. The toolbar, found by id, gets no
        // setTag(null).
        super(bindingComponent, root, 1, (RecyclerView) bindings[1], (RelativeLayout) bindings[0], (Toolbar) bindings[3]);
        this.dirtyFlags = -1;
        this.recyclerView.setTag(null);
        this.overlay = (NitroOverlay) bindings[2];
        this.overlay.setTag(null);
        this.relativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.data != variableId) {
            return false;
        }
        setData((RecyclerViewCallbacks) variable);
        return true;
    }

    @Override
    public void setData(RecyclerViewCallbacks data) {
        updateRegistration(0, data);
        this.data = data;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((RecyclerViewCallbacks) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A whole-object change and an overlayData change get separate bits, so executeBindings can
     * skip reattaching the RecyclerView when only the overlay changed.
     */
    private boolean onViewModelChanged(RecyclerViewCallbacks viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != BR.overlayData) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecyclerViewCallbacks viewModel = this.data;
        NitroOverlayData overlayData = null;
        // Example: an overlayData notification leaves flags at 2. 7 & 2 is nonzero, so the overlay
        // data is read and bound. 5 & 2 is zero, so attachToRecyclerView is skipped.
        if ((7 & dirtyFlags) != 0 && viewModel != null) {
            overlayData = viewModel.getOverlayData();
        }
        if ((5 & dirtyFlags) != 0) {
            // The viewModel may be null here and is passed through as is.
            ViewBindings.attachToRecyclerView(this.recyclerView, viewModel);
        }
        if ((dirtyFlags & 7) != 0) {
            // With a null viewModel, overlayData stays null and null is what bindItem receives.
            NitroOverlay.bindItem(this.overlay, overlayData);
        }
    }
}
