/*
 * Builds the timeline header binding, whose root view is itself the title text and is handed to
 * the base class. With no variable, setVariable reports true for any id, onFieldChange never
 * reacts and executeBindings just clears the flags, so callers set the title on titleText.
 */
package com.application.zomato.zomaland.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.lib.atom.ZTextView;

public class LayoutTimelineHeaderBindingImpl extends LayoutTimelineHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public LayoutTimelineHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One view is mapped, and bindings[0] is the root ZTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LayoutTimelineHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ZTextView) bindings[0]);
        this.mDirtyFlags = -1;
        // Clears the layout tag on the root once it is mapped; setRootTag then attaches this
        // binding to it.
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
