/*
 * Binds a shimmer layout of two guidelines and three shimmer children to the fields of
 * ShimmerGuidelineBinding, and binds no variables. The constructor maps six slots, passes them to
 * the superclass and calls invalidateAll. The one dirty bit that call sets makes the first
 * executeBindings pass give shimmerTitle a rounded clip, and no other path marks the binding
 * dirty.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;

public class ShimmerTitleBindingImpl extends ShimmerGuidelineBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-mapped views take slots 2 to 5. Slot 0 (the root) and slot 1 are found by their binding
     * tags, which the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidelineLeft, 2);
        sViewsWithIds.put(R.id.guidelineRight, 3);
        sViewsWithIds.put(R.id.shimmerTitle, 4);
        sViewsWithIds.put(R.id.subTitle, 5);
    }
    // views
    private final ConstraintLayout mRootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ShimmerTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShimmerTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, which has no id entry, is the view stored as shimmerTitle and the only view
        // given the rounded clip.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.zomato.ui.android.shimmer.ShimmerChildView) bindings[1]
            , (com.zomato.ui.android.shimmer.ShimmerChildView) bindings[4]
            , (com.zomato.ui.android.shimmer.ShimmerChildView) bindings[5]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.shimmerTitle.setTag(null);
        setRootTag(root);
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
        // Reads and clears the flags in one locked step, so a later invalidateAll starts a new
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setRoundedClip(this.shimmerTitle, this.shimmerTitle.getResources().getDimension(R.dimen.corner_radius_small));
        }
    }
}
