package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.tabbed.ui.viewmodel.OverlayViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class RecyclerviewOverlayContainerBinding extends OverlayContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 2);
    }

    public RecyclerviewOverlayContainerBinding(@NonNull DataBindingComponent fVar, @NonNull View view) {
        // Three views are mapped. Index 0 is the root and 1 is the overlay, both found by binding
        // tag. Index 2 is the list, found by id through sViewsWithIds.
        this(fVar, view, ViewDataBinding.mapBindings(fVar, view, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerviewOverlayContainerBinding(DataBindingComponent fVar, View view, @NonNull Object[] objArr) {
        // The 1 is the number of observed slots; only the view model is registered.
        super(fVar, view, 1, (NitroOverlay) objArr[1], (RecyclerView) objArr[2]);
        this.mDirtyFlags = -1;
        this.rootLayout = (FrameLayout) objArr[0];
        this.rootLayout.setTag(null);
        super.overlay.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        boolean z;
        if (155 == i) {
            setViewModel((OverlayViewModel) obj);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override // com.application.zomato.databinding.OverlayContainerBinding
    public void setViewModel(@Nullable OverlayViewModel overlayViewModel) {
        // Slot 0 must match the index onFieldChange checks. The 1 passed to super in the
        // constructor allows exactly one observed slot.
        updateRegistration(0, overlayViewModel);
        super.mViewModel = overlayViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        boolean z;
        if (i != 0) {
            z = false;
        } else {
            z = onChangeViewModel((OverlayViewModel) obj, i2);
        }
        return z;
    }

    private boolean onChangeViewModel(OverlayViewModel overlayViewModel, int i) {
        // Id 0 arrives when every property may have changed, so it is treated like a new view
        // model.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i != 463) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        NitroOverlayData overlay;
        // Flags are read and cleared under the lock before binding. A change reported mid-bind
        // sets its flag again and is picked up by the next pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OverlayViewModel overlayViewModel = super.mViewModel;
        // Mask 7 covers all three flags: 1 for a new view model, 2 for its property id 463, and 4
        // for a full invalidation. Without a view model, null is passed to bindItem rather than
        // the call being skipped.
        if ((7 & j) == 0 || overlayViewModel == null) {
            overlay = null;
        } else {
            overlay = overlayViewModel.getOverlay();
        }
        if ((j & 7) != 0) {
            NitroOverlay.bindItem(super.overlay, overlay);
        }
    }
}
