/*
 * Concrete binding for the tabbed shimmer layout: it maps fifteen view slots into the base class
 * fields and, on its first pass and after each invalidateAll, clips the title shimmer to rounded
 * corners. It has no variables or observed fields, so a single dirty bit is all it tracks.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.shimmer.ShimmerChildView;

public class ShimmerTabsBinding extends ShimmerTabsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 2 to 14 are views found by id; slot 0 is the root layout and slot 1 the title
        // shimmer, both found through their binding tags, which is why those two tags are cleared
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidelineExtremeLeft, 2);
        sViewsWithIds.put(R.id.guidelineLeft, 3);
        sViewsWithIds.put(R.id.guidelineRight, 4);
        sViewsWithIds.put(R.id.guidelineExtremeRight, 5);
        sViewsWithIds.put(R.id.tab1, 6);
        sViewsWithIds.put(R.id.tab2, 7);
        sViewsWithIds.put(R.id.tab3, 8);
        sViewsWithIds.put(R.id.line1, 9);
        sViewsWithIds.put(R.id.line2, 10);
        sViewsWithIds.put(R.id.line3, 11);
        sViewsWithIds.put(R.id.line4, 12);
        sViewsWithIds.put(R.id.line5, 13);
        sViewsWithIds.put(R.id.line6, 14);
    }

    public ShimmerTabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ShimmerTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ShimmerChildView) bindings[1], (Guideline) bindings[2],
                (Guideline) bindings[5], (Guideline) bindings[3],
                (Guideline) bindings[4], (ShimmerChildView) bindings[9],
                (ShimmerChildView) bindings[10], (ShimmerChildView) bindings[11],
                (ShimmerChildView) bindings[12], (ShimmerChildView) bindings[13],
                (ShimmerChildView) bindings[14], (ShimmerChildView) bindings[6],
                (ShimmerChildView) bindings[7], (ShimmerChildView) bindings[8]);
        this.titleShimmer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, so invalidateAll is the only way to apply the clip again.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for every id without storing anything, since this layout binds no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x00000001) != 0L) {
            // The radius is R.dimen.corner_radius_small, resolved in pixels through the view's own
            // resources.
            ViewBindings.setRoundedClip(titleShimmer, titleShimmer.getResources().getDimension(R.dimen.corner_radius_small));
        }

    }
}
