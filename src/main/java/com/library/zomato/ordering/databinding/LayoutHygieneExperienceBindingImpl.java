/*
 * Binds a HygieneExpViewModel to a LinearLayout whose only bound child, a ZTextView, shows the
 * model's title. setViewmodel and whole-model change notifications set bit 0x1 in mDirtyFlags,
 * invalidateAll sets 0x2, and each path requests a rebind. executeBindings consumes the bits and
 * updates the text only when one of those two bits was set. The view model is observed in field
 * slot 0, which onFieldChange routes to onChangeViewmodel.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.hygiene.viewmodel.HygieneExpViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public class LayoutHygieneExperienceBindingImpl extends LayoutHygieneExperienceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll overwrites it with
     * 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ZTextView mboundView1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutHygieneExperienceBindingImpl(@NonNull final androidx.databinding.DataBindingComponent component, @NonNull final View root) {
        // mapBindings collects two views: index 0 is the root LinearLayout and index 1 the title
        // ZTextView.
        this(component, root, mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutHygieneExperienceBindingImpl(final androidx.databinding.DataBindingComponent component, final View root, final Object[] array) {
        super(component, root, 1);
        (this.mboundView0 = (LinearLayout)array[0]).setTag(null);
        this.mboundView1 = (ZTextView)array[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        // Sets the full-rebind bit so the first pass sets the text, to null if no view model has
        // been set yet.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = false;
        Label_0029:
        {
            if (BR.viewmodel != n) {
                break Label_0029;
            }
            this.setViewmodel((HygieneExpViewModel)o);
            b = true;
            return b;
        }
        b = false;
        return b;
    }

    @Override
    public void setViewmodel(@Nullable final HygieneExpViewModel mViewmodel) {
        // Replaces the listener in slot 0 so that only the new model's notifications reach this
        // binding; a null model just removes it.
        this.updateRegistration(0, mViewmodel);
        this.mViewmodel = mViewmodel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Slot 0 is the only observed field, so notifications for any other slot are rejected.
        if (n != 0) {
            return false;
        }
        return this.onChangeViewmodel((HygieneExpViewModel)o, n2);
    }

    private boolean onChangeViewmodel(final HygieneExpViewModel hygieneExpViewModel, final int n) {
        // A per-property notification is ignored; only BR._all, which marks the whole model as
        // changed, sets the dirty bit.
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        // The snapshot and reset happen under one lock, so bits set by a concurrent change during
        // binding survive for the next pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final HygieneExpViewModel mViewmodel = this.mViewmodel;
        String title11 = null;
        // Example: flags of 0x2 from invalidateAll give 0x2 & 0x3 = 0x2, so the text is set even
        // though no view model call happened.
        final long n = mDirtyFlags & 0x3L;
        if (n != 0L && mViewmodel != null) {
            title11 = mViewmodel.getTitle();
        }
        if (n != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title11);
        }
    }
}
