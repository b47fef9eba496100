/*
 * Binds a shimmer layout of four circular image views, guidelines and seven shimmer child views to
 * the fields of its ShimmerCircularBinding superclass, and binds no variables. The constructor
 * maps the inflated views into a 16-slot array, passes them to the superclass and calls
 * invalidateAll. The one dirty bit that call sets makes the first executeBindings pass give
 * subtitleShimmer a rounded clip, and nothing else marks the binding dirty afterwards.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;

public class ActionsShimmerBindingImpl extends ShimmerCircularBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 are missing because the
     * root and the subtitle shimmer are found by their binding tags, which the constructor then
     * clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidelineExtremeLeft, 2);
        sViewsWithIds.put(R.id.guidelineLeft, 3);
        sViewsWithIds.put(R.id.guidelineRight, 4);
        sViewsWithIds.put(R.id.guidelineExtremeRight, 5);
        sViewsWithIds.put(R.id.line1, 6);
        sViewsWithIds.put(R.id.line2, 7);
        sViewsWithIds.put(R.id.line3, 8);
        sViewsWithIds.put(R.id.line4, 9);
        sViewsWithIds.put(R.id.line5, 10);
        sViewsWithIds.put(R.id.line6, 11);
        sViewsWithIds.put(R.id.action1, 12);
        sViewsWithIds.put(R.id.action2, 13);
        sViewsWithIds.put(R.id.action3, 14);
        sViewsWithIds.put(R.id.action4, 15);
    }
    // views
    private final ConstraintLayout mRootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActionsShimmerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 16 slots are the root, the subtitle shimmer and the 14 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActionsShimmerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no objects, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.zomato.ui.lib.atom.ZCircularImageView) bindings[12]
            , (com.zomato.ui.lib.atom.ZCircularImageView) bindings[13]
            , (com.zomato.ui.lib.atom.ZCircularImageView) bindings[14]
            , (com.zomato.ui.lib.atom.ZCircularImageView) bindings[15]
            , (com.zomato.ui.android.shimmer.ShimmerChildView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.zomato.ui.android.shimmer.ShimmerChildView) bindings[6]
            , (com.zomato.ui.android.shimmer.ShimmerChildView) bindings[7]
            , (com.zomato.ui.android.shimmer.ShimmerChildView) bindings[8]
            , (com.zomato.ui.android.shimmer.ShimmerChildView) bindings[9]
            , (com.zomato.ui.android.shimmer.ShimmerChildView) bindings[10]
            , (com.zomato.ui.android.shimmer.ShimmerChildView) bindings[11]
            );
        // Clears the binding tag through which mapBindings found this view, since it has no entry
        // in sViewsWithIds.
        this.subtitleShimmer.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Marks the initial bind as pending; without it the rounded clip would never be applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so an invalidateAll arriving mid-bind
            // starts a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The radius is the corner_radius_small dimension resource, which getDimension
            // resolves to pixels.
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setRoundedClip(this.subtitleShimmer, this.subtitleShimmer.getResources().getDimension(R.dimen.corner_radius_small));
        }
    }
}
