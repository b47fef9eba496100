/*
 * Drives a NitroZSeparator from a SeparatorViewModel, setting its separator type and whether both
 * sides are indented. Slot 0 observes the model. A new model or field 0 sets 0x1, field 633 sets
 * 0x2, field 55 sets 0x4, and invalidateAll sets 0x8. executeBindings reads and applies only the
 * values whose masks meet the snapshotted bits, using 0 and false when the model is null.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.SeparatorViewModel;
import com.zomato.ui.android.separatorNew.NitroZSeparator;

public class ItemSeperatorBinding extends SeparatorItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final NitroZSeparator separator;
    // Pending-change bits, consumed by executeBindings()
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemSeperatorBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, ItemSeperatorBinding.sIncludes, ItemSeperatorBinding.sViewsWithIds));
    }

    private ItemSeperatorBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // One local field slot, for the view model.
        super(bindingComponent, root, 1);
        this.separator = (NitroZSeparator) bindings[0];
        this.separator.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks used by executeBindings, so this forces both type and indent to
            // be reapplied.
            this.mDirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only id 857 is routed to setViewModel; any other id returns false.
        if (857 == variableId) {
            this.setViewModel((SeparatorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final SeparatorViewModel viewModel) {
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(857);
        super.requestRebind();
    }

    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onViewModelChanged((SeparatorViewModel) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onViewModelChanged(@Nullable final SeparatorViewModel viewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        // Field 633 feeds only the separator type, and field 55 feeds only the indent flag, per
        // the masks below.
        if (fieldId == 633) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        if (fieldId == 55) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SeparatorViewModel viewModel = this.viewModel;
        int xType = 0;
        boolean bothSidesIndented = false;
        if ((0xFL & dirtyFlags) != 0x0L) {
            // 0xB is 0x8|0x2|0x1. Example: field 633 changes and dirtyFlags is 0x2. Since 0x2 &
            // 0xB is set, the type is re-read and applied; since 0x2 & 0xD is zero, the indent is
            // left alone.
            if ((dirtyFlags & 0xBL) != 0x0L && viewModel != null) {
                xType = viewModel.getSeparatorType();
            }
            // 0xD is 0x8|0x4|0x1, so a field 55 change, a new model or a full invalidate refreshes
            // the indent.
            if ((dirtyFlags & 0xDL) != 0x0L && viewModel != null) {
                bothSidesIndented = viewModel.isIndented();
            }
        }
        if ((dirtyFlags & 0xBL) != 0x0L) {
            this.separator.setZSeparatorType(xType);
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            this.separator.setBothSideIntented(bothSidesIndented);
        }
    }
}
