/*
 * Fills FragmentLocationSearchBinding's fields from the inflated fragment_location_search tree.
 * The layout has no variables, includes or observed fields, so the binding's only real work is
 * locating views once in the constructor. Its dirty-flag cycle still runs, but executeBindings has
 * nothing to push into the views.
 */
package com.library.zomato.ordering.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentLocationSearchBindingImpl extends FragmentLocationSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Each of the five named views is found by id into slots 1
        // to 5, and the root takes slot 0.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.library.zomato.ordering.R.id.header, 1);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.separator, 2);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.search_bar, 3);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.recycler_view, 4);
        sViewsWithIds.put(com.library.zomato.ordering.R.id.progress_view, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;
    public FragmentLocationSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLocationSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, since nothing in this layout is bound to data.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.zomato.ui.lib.molecules.VSearchBar) bindings[3]
            , (com.zomato.ui.android.separatorNew.NitroZSeparator) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's binding tag is cleared, and setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
