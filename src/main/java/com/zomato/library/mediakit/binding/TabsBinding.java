/*
 * Binds a ConstraintLayout root holding eight tab views that carry no data expressions. The
 * constructor finds the views by id and hands them to TabsBaseBinding in tab order, then schedules
 * one rebind. After that, executeBindings only clears the pending flag.
 */
package com.zomato.library.mediakit.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.R;

public class TabsBinding extends TabsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;


    static {
        // Indexes follow the layout order, not the tab numbers: tab7 sits at 4, so tab4 to tab6
        // take 5 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab1, 1);
        sViewsWithIds.put(R.id.tab2, 2);
        sViewsWithIds.put(R.id.tab3, 3);
        sViewsWithIds.put(R.id.tab7, 4);
        sViewsWithIds.put(R.id.tab4, 5);
        sViewsWithIds.put(R.id.tab5, 6);
        sViewsWithIds.put(R.id.tab6, 7);
        sViewsWithIds.put(R.id.tab8, 8);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public TabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array is reordered so the base class gets tab1 to tab8 in number order, with tab7
        // taken from index 4.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (View) bindings[2]
                , (View) bindings[3]
                , (View) bindings[5]
                , (View) bindings[6]
                , (View) bindings[7]
                , (View) bindings[4]
                , (View) bindings[8]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because nothing but a full rebind can mark this layout dirty;
            // onFieldChange never does.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no views to update; clearing the flag is what makes hasPendingBindings return
        // false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
