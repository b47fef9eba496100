/*
 * Binds a layout that has no variables. It maps the root FrameLayout and a ViewStub by id, wraps
 * the stub in a ViewStubProxy, and on each pass runs the pending bindings of whatever binding the
 * stub produced once inflated. The only dirty bit, 1, means full invalidation.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.zomato.ui.android.R;
public class LazyViewStubBindingImpl extends LazyViewStubBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout rootContainer;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The stub has an id but no expressions, so it gets fixed slot 1. The root is slot 0, for
        // two slots in all.
        sViewsWithIds.put(R.id.viewStub, 1);
    }

    public LazyViewStubBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LazyViewStubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, because nothing here is observable.
        super(bindingComponent, root, 0,new ViewStubProxy((ViewStub) bindings[1])
        );

        this.rootContainer = (FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        // Gives the proxy this binding as its container. The proxy uses it when the stub inflates
        // to create the inner binding.
        this.viewStub.setContainingBinding(this);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
        // Reports every id as set without storing anything, because this binding keeps no variable
        // fields.
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because no view in this layout is bound directly.
            mDirtyFlags = 0;
        }
        // getBinding is null until the stub is inflated, and it also stays null if the inflated
        // layout has no binding. Until then the pass does nothing more.
        if (this.viewStub.getBinding() != null) {
            executeBindingsOn(this.viewStub.getBinding());
        }
        }
}
