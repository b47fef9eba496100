/*
 * Binding for a shimmer placeholder layout with no data variables: a ConstraintLayout root holding
 * four guidelines, four strips and ten tabs. mapBindings fills nineteen slots: the root from its
 * binding tag and the other eighteen by id through sViewsWithIds. The constructor hands slots 1 to
 * 18 to the ShimmerBinding superclass and keeps the root itself. Binding passes only clear the
 * single dirty bit.
 */
package com.zomato.library.mediakit.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.R;
import com.zomato.ui.android.shimmer.ShimmerChildView;

public class ShimmerTabsBinding extends ShimmerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 1 to 18 in the order listed; slot 0, the root, has no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidelineExtremeLeft, 1);
        sViewsWithIds.put(R.id.guidelineLeft, 2);
        sViewsWithIds.put(R.id.guidelineRight, 3);
        sViewsWithIds.put(R.id.guidelineExtremeRight, 4);
        sViewsWithIds.put(R.id.strip1, 5);
        sViewsWithIds.put(R.id.strip2, 6);
        sViewsWithIds.put(R.id.tab1, 7);
        sViewsWithIds.put(R.id.tab2, 8);
        sViewsWithIds.put(R.id.tab3, 9);
        sViewsWithIds.put(R.id.tab4, 10);
        sViewsWithIds.put(R.id.tab5, 11);
        sViewsWithIds.put(R.id.strip3, 12);
        sViewsWithIds.put(R.id.strip4, 13);
        sViewsWithIds.put(R.id.tab6, 14);
        sViewsWithIds.put(R.id.tab7, 15);
        sViewsWithIds.put(R.id.tab8, 16);
        sViewsWithIds.put(R.id.tab9, 17);
        sViewsWithIds.put(R.id.tab10, 18);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ShimmerTabsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ShimmerTabsBinding(DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. For
        // example, the second Guideline is slot 4 (guidelineExtremeRight), strip3 and strip4 at
        // slots 12 and 13 come before tab1 at slot 7, and tab10 at slot 18 follows tab1.
        // Reordering these casts would hand views to the wrong parameters. Zero observable local
        // fields are reserved.
        super(bindingComponent, root, 0
                , (Guideline) bindings[1]
                , (Guideline) bindings[4]
                , (Guideline) bindings[2]
                , (Guideline) bindings[3]
                , (ShimmerChildView) bindings[5]
                , (ShimmerChildView) bindings[6]
                , (ShimmerChildView) bindings[12]
                , (ShimmerChildView) bindings[13]
                , (ShimmerChildView) bindings[7]
                , (ShimmerChildView) bindings[18]
                , (ShimmerChildView) bindings[8]
                , (ShimmerChildView) bindings[9]
                , (ShimmerChildView) bindings[10]
                , (ShimmerChildView) bindings[11]
                , (ShimmerChildView) bindings[14]
                , (ShimmerChildView) bindings[15]
                , (ShimmerChildView) bindings[16]
                , (ShimmerChildView) bindings[17]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only the 0x1 bit over the all-ones initial mask, so a pass is pending until
        // executeBindings clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, yet every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view takes data, so the pass only resets the mask.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
