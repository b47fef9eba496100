/*
 * Locates the crystal toolbar's views and binds nothing else. The root ConstraintLayout is slot 0,
 * and the six views found by id fill slots 1 to 6 of a 7-slot array. It has no variables and
 * observes no fields, so executeBindings only clears the flag that invalidateAll set.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.shimmer.ShimmerView;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class LayoutCrystalToolbarBindingImpl extends LayoutCrystalToolbarBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.toolbar_arrow_back, 1);
        LayoutCrystalToolbarBindingImpl.sViewsWithIds.put(R.id.header_title, 2);
        LayoutCrystalToolbarBindingImpl.sViewsWithIds.put(R.id.header_subtitle, 3);
        LayoutCrystalToolbarBindingImpl.sViewsWithIds.put(R.id.header_icon, 4);
        LayoutCrystalToolbarBindingImpl.sViewsWithIds.put(R.id.done_button, 5);
        LayoutCrystalToolbarBindingImpl.sViewsWithIds.put(R.id.shimmer_view_toolbar, 6);
    }
    
    public LayoutCrystalToolbarBindingImpl(final DataBindingComponent f, final View view) {
        this(f, view, mapBindings(f, view, 7, LayoutCrystalToolbarBindingImpl.sIncludes, LayoutCrystalToolbarBindingImpl.sViewsWithIds));
    }
    
    private LayoutCrystalToolbarBindingImpl(final DataBindingComponent f, final View view, final Object[] array) {
        // Passes 0 observable local fields, which is why onFieldChange never has anything to
        // handle.
        super(f, view, 0, (ZButton)array[5], (ZIconFontTextView)array[4], (ZTextView)array[3], (ZTextView)array[2], (ShimmerView)array[6], (ZIconFontTextView)array[1]);
        // All bits stay set until invalidateAll, called below, replaces them with 1.
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (ConstraintLayout)array[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is updated; clearing the flag is what makes hasPendingBindings return false
            // afterwards.
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        // Returns true for any id while storing nothing.
        return true;
    }
}
