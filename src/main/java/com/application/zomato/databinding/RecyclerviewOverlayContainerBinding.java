/*
 * Binds an OverlayViewModel to a frame that holds an overlay and a RecyclerView, and updates only
 * the overlay. The model is registered at local field 0, and a whole-model change or field 463
 * marks it dirty. executeBindings rebinds the overlay whenever any of the three bits is set. The
 * RecyclerView is found by id only and gets no binding here.
 */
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
        // The list has an id but no expression, so it takes slot 2, after the tagged root in slot
        // 0 and the overlay in slot 1.
        sViewsWithIds.put(R.id.rv, 2);
    }

    public RecyclerviewOverlayContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerviewOverlayContainerBinding(DataBindingComponent bindingComponent, View view, @NonNull Object[] bindings) {
        // The local field count of 1 matches the single observed view model, and the overlay and
        // list are handed to the base class.
        super(bindingComponent, view, 1, (NitroOverlay) bindings[1], (RecyclerView) bindings[2]);
        this.mDirtyFlags = -1;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        super.overlay.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-invalidation bit; bit 1 is the model and bit 2 is field 463.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (155 == variableId) {
            setViewModel((OverlayViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // com.application.zomato.databinding.OverlayContainerBinding
    public void setViewModel(@Nullable OverlayViewModel overlayViewModel) {
        updateRegistration(0, overlayViewModel);
        super.mViewModel = overlayViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        if (localFieldId != 0) {
            changed = false;
        } else {
            changed = onChangeViewModel((OverlayViewModel) object, fieldId);
        }
        return changed;
    }

    /**
     * Field id 0 (whole model) sets bit 1 and field 463 sets bit 2. Any other id returns false and
     * requests no rebind.
     */
    private boolean onChangeViewModel(OverlayViewModel overlayViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 463) {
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
        long dirtyFlags;
        NitroOverlayData overlay;
        // Copy and reset under the lock, so a change flagged during the rebind survives for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OverlayViewModel overlayViewModel = super.mViewModel;
        // 7 = 4|2|1, so any pending bit rebinds the overlay. With a null model the overlay is
        // bound with null data.
        if ((7 & dirtyFlags) == 0 || overlayViewModel == null) {
            overlay = null;
        } else {
            overlay = overlayViewModel.getOverlay();
        }
        if ((dirtyFlags & 7) != 0) {
            NitroOverlay.bindItem(super.overlay, overlay);
        }
    }
}
