/*
 * Concrete binding for the restaurant bottom sheet that finds its views once and then has nothing
 * to bind. The public constructor runs mapBindings over the inflated tree into a 10-slot array,
 * using sViewsWithIds for views reached by id. The private constructor casts each slot into the
 * base class fields. With no variables or observables, the dirty flag only records whether the
 * first pass has run, and executeBindings just clears it.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class BottomSheetRestaurantBindingImpl extends BottomSheetRestaurantBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array; slot 0 is left to the root, which
        // is found by its layout tag rather than by id.
        sViewsWithIds.put(R.id.container_restaurant_detail, 1);
        sViewsWithIds.put(R.id.container_restaurant_call_fragment, 2);
        sViewsWithIds.put(R.id.emptySpaceView, 3);
        sViewsWithIds.put(R.id.bottomSheetView, 4);
        sViewsWithIds.put(R.id.statusBarSpace, 5);
        sViewsWithIds.put(R.id.bottomSheetHeader, 6);
        sViewsWithIds.put(R.id.arrowIcon, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.bottomSheetFragmentContainer, 9);
    }

    public BottomSheetRestaurantBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 observable slots because nothing is registered for change tracking; slot 0 of
     * bindings becomes rootLayout.
     */
    private BottomSheetRestaurantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ZIconFontTextView) bindings[7]
            , (FrameLayout) bindings[9]
            , (ConstraintLayout) bindings[6]
            , (LinearLayout) bindings[4]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[1]
            , (View) bindings[3]
            , (Space) bindings[5]
            , (CoordinatorLayout) bindings[0]
            , (ZTextView) bindings[8]
        );
        this.mDirtyFlags = -1L;
        // Clears the tag used to find the root during mapping, then setRootTag stores this binding
        // on the root so it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit used; any nonzero value means a pass is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
}
