/*
 * Implements the features item binding by finding its three views by id and handing them to the
 * parent's fields. The layout binds no expressions, so executeBindings only clears the pending
 * flag. A rebind request therefore does no view work, and the views keep whatever callers set on
 * them.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.lib.atom.ZCircularImageView;
import com.zomato.ui.lib.atom.ZTextView;

public class ItemResFeaturesBindingImpl extends ItemResFeaturesBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The ids map to slots 1 to 3, and slot 0 is the root LinearLayout.
        sparseIntArray.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
    }

    public ItemResFeaturesBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root plus the three views found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ItemResFeaturesBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3 is subtitle and slot 2 is title, following the parent constructor's parameter
        // order. The 0 means no fields are observed.
        super(bindingComponent, view, 0, (ZCircularImageView) bindings[1], (ZTextView) bindings[3], (ZTextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks a bind as pending. The constructor's call here is what first sets
            // it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag so hasPendingBindings reports false. There are no values to push into
        // the views.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
