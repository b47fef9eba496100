/*
 * Binds a single divider view to a ViewSeperatorViewModel: its height, margins, background and
 * visibility. setViewData observes the view model as field 0 and sets bit 1. Property-change
 * notifications for height, background or visibility set bits 2, 4 and 8 through
 * onViewDataChanged, and invalidateAll sets bit 16. executeBindings reads only the values whose
 * masks are hit and applies them to the divider.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters;
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorViewModel;
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;

public class SeparatorBinding extends SeparatorItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    private final View divider;
    /**
     * Bit 1 is a new or wholly changed view model, 2 height, 4 background, 8 visibility and 16 a
     * full rebind.
     */
    private long mDirtyFlags;

    public SeparatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SeparatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        this.divider = (View) bindings[0];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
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
        // Only the viewModel id is accepted, and the object under it must be a
        // ViewSeperatorViewModel.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewData((ViewSeperatorViewModel) variable);
        return true;
    }

    @Override
    public void setViewData(ViewSeperatorViewModel viewData) {
        // Registering in slot 0 routes the view model's property notifications to
        // onViewDataChanged.
        updateRegistration(0, viewData);
        this.viewData = viewData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewDataChanged((ViewSeperatorViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps a notification's property id to a narrower dirty bit, so a height change alone sets
     * only bit 2 and refreshes just the divider height; unknown ids return false and trigger
     * nothing.
     */
    private boolean onViewDataChanged(ViewSeperatorViewModel viewSeperatorViewModel, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        } else if (i == BR.separatherHeight) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        } else if (i == BR.separatherBackground) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        } else if (i != BR.visibility) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ViewSeperatorViewModel viewData = this.viewData;
        int defaultHeight = 0;
        Drawable defaultBackground = null;
        int viewDataVisibilityGetValueSafeUnbox;
        MarginData viewDataMarginData;
        int viewDataSeparatherHeight;
        Drawable viewDataSeparatherBackground;
        // 31 covers all five bits; the visibility mask 25 is 16 + 8 + 1, height 19 is 16 + 2 + 1,
        // background 21 is 16 + 4 + 1, and margins 17 is 16 + 1.
        if ((31 & dirtyFlags) != 0) {
            // A null view model or a null visibility value unboxes to 0, which is View.VISIBLE.
            viewDataVisibilityGetValueSafeUnbox = (dirtyFlags & 25) != 0 ? ViewDataBinding.safeUnbox(viewData != null ? viewData.getVisiblity() : null) : 0;
            // Margins have no bit of their own, so they are refreshed only when the whole view
            // model changes or a full rebind runs, never on a single property notification.
            viewDataMarginData = (dirtyFlags & 17) != 0 && viewData != null ? viewData.getMarginData() : null;
            // With no view model, height falls back to 0 and background to null, and both are
            // still applied to the divider.
            viewDataSeparatherHeight = (dirtyFlags & 19) != 0 && viewData != null ? viewData.getSeparatorHeight() : defaultHeight;
            viewDataSeparatherBackground = (dirtyFlags & 21) != 0 && viewData != null ? viewData.getSeparatorBackground() : defaultBackground;
        } else {
            viewDataMarginData = null;
            viewDataSeparatherBackground = null;
            viewDataSeparatherHeight = 0;
            viewDataVisibilityGetValueSafeUnbox = 0;
        }
        if ((dirtyFlags & 19) != 0) {
            ViewBindings.setViewHeight(this.divider, viewDataSeparatherHeight);
        }
        if ((17 & dirtyFlags) != 0) {
            BindingAdapters.setMargins(this.divider, viewDataMarginData);
        }
        if ((dirtyFlags & 21) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, viewDataSeparatherBackground);
        }
        if ((dirtyFlags & 25) != 0) {
            this.divider.setVisibility(viewDataVisibilityGetValueSafeUnbox);
        }
    }
}
