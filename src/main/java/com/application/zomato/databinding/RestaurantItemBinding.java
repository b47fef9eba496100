/*
 * Concrete binding for a layout whose root LinearLayout holds one restaurant card found by id. It
 * declares no variables and observes nothing. setVariable returns true for every id without
 * storing anything, onFieldChange never reports a change, and executeBindings only clears the
 * dirty bit, so binding changes no view. The card is passed to the base class, which exposes it as
 * a public field.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.lib.organisms.snippets.rescards.type3.ZRestaurantCardType3;

public class RestaurantItemBinding extends RestaurantItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The card has an id but no expression, so it takes slot 1, after the tagged root in slot
        // 0.
        sViewsWithIds.put(R.id.resCardType3, 1);
    }

    public RestaurantItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private RestaurantItemBinding(DataBindingComponent bindingComponent, View view, @NonNull Object[] bindings) {
        // A local field count of 0 means nothing is registered for change callbacks.
        super(bindingComponent, view, 0, (ZRestaurantCardType3) bindings[1]);
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. It keeps hasPendingBindings true until the next
            // executeBindings clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
