/*
 * Binds a HygieneDescViewModel to a ConstraintLayout that holds two ZTextViews. The model's title
 * goes to the inherited title view and its description to mboundView2. Each change records a bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and sets
 * text only when a relevant bit was set. Bit 0x1 marks a new or wholly changed view model, and bit
 * 0x2, set by invalidateAll, forces a full pass.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.hygiene.viewmodel.HygieneDescViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public class LayoutHygieneDescriptionBindingImpl extends LayoutHygieneDescriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ZTextView mboundView2;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutHygieneDescriptionBindingImpl(@NonNull final androidx.databinding.DataBindingComponent component, @NonNull final View root) {
        // mapBindings gathers the layout's three bound views into an array whose indexes match the
        // casts in the private constructor: 0 is the root, 1 the title and 2 the description text.
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutHygieneDescriptionBindingImpl(final androidx.databinding.DataBindingComponent component, final View root, final Object[] array) {
        // The 1 tells the base class there is one observable field slot, slot 0, which holds the
        // view model.
        super(component, root, 1, (ZTextView)array[1]);
        (this.mboundView0 = (ConstraintLayout)array[0]).setTag(null);
        this.mboundView2 = (ZTextView)array[2];
        this.mboundView2.setTag(null);
        this.title.setTag(null);
        this.setRootTag(root);
        // Sets the full-rebind bit so the first pass fills both texts even when no view model has
        // been set; in that case both views receive null.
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
            this.setViewmodel((HygieneDescViewModel)o);
            b = true;
            return b;
        }
        b = false;
        return b;
    }

    @Override
    public void setViewmodel(@Nullable final HygieneDescViewModel mViewmodel) {
        // Moves the change listener in slot 0 from the previous view model to this one, or drops
        // it for null, so later notifications arrive through onFieldChange.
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
        if (n != 0) {
            return false;
        }
        return this.onChangeViewmodel((HygieneDescViewModel)o, n2);
    }

    private boolean onChangeViewmodel(final HygieneDescViewModel hygieneDescViewModel, final int n) {
        // Only a BR._all notification marks the binding dirty; a change reported for a single
        // property id returns false, and the texts stay as they are until something else triggers
        // a pass.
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
        // Reading and clearing the flags under one lock means a change that arrives while bindings
        // run sets fresh bits and schedules another pass instead of being wiped.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final HygieneDescViewModel mViewmodel = this.mViewmodel;
        String title10 = null;
        String description = null;
        // Example: after setViewmodel alone the flags are 0x1, so 0x1 & 0x3 = 0x1 and both texts
        // are refreshed; with flags 0 neither view is touched.
        final long n = mDirtyFlags & 0x3L;
        if (n != 0L && mViewmodel != null) {
            title10 = mViewmodel.getTitle();
            description = mViewmodel.getDescription();
        }
        if (n != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title10);
        }
    }
}
