/*
 * Binding for the search item layout; it locates its views and keeps a model reference, but writes
 * no data to any view. Its dirty flags only report pending work: invalidateAll sets bit 0x2, and
 * executeBindings clears all bits without touching a view.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.home.rv.search.SearchItemViewModel;
import com.zomato.ui.lib.molecules.VSearchBar;

public class SearchItemBindingImpl extends SearchItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // searchEditText is found by id and stored at index 1, which the constructor casts to
        // VSearchBar; the root container sits at index 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchEditText, 1);
    }
    // views
    private final FrameLayout container;
    private long mDirtyFlags = -1L;

    public SearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    private SearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
                , (VSearchBar) bindings[1]
                );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-invalidation bit; 0x1 is reserved for model changes.
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only the model variable id; any other id returns false.
        if (BR.model == variableId) {
            setModel((SearchItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(SearchItemViewModel model) {
        // Only stores the reference: no observer is registered, no dirty bit is set and no rebind
        // is requested.
        this.model = model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChange((SearchItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChange(SearchItemViewModel model, int fieldId) {
        // Reacts only to whole-object notifications, and sets bit 0x1 for them.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= (long) 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole bind pass; after it, hasPendingBindings reports false
        // until something sets a bit again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
