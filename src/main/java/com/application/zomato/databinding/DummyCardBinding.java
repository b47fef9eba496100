package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for a card layout whose only view is the root CardView; it holds a view model variable
 * but binds no expressions to it.
 */
public class DummyCardBinding extends ListItemDummyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;

    // bit 0: view model changed, bit 1: everything invalidated
    private long mDirtyFlags = -1;

    public DummyCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of views in the layout, so mapBindings returns a one-slot array
        // holding the root CardView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private DummyCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only slot 0 (the view model) can ever be registered for
        // change events.
        super(bindingComponent, root, 1
        );
        this.cardView = ((androidx.cardview.widget.CardView) bindings[0]);
        // Clearing the tag drops the binding marker on the view, so the view does not look like an
        // unbound layout root later on.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions.By doing this, the binding expressions will be re-evaluated and the UI will be updated.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 rather than OR-ing replaces any pending view model bit, since a full
            // rebind covers it anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * @return true if bindings are pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the variable.
     *
     * @param variableId: The BR ID of the variable to be set.
     * @param variable: The object to be set to the variable.
     * @return whether the variable is set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 857 is the BR id of the view model variable
        if (857 == variableId) {
            // A wrong object type for id 857 throws ClassCastException here instead of returning
            // false.
            setVm((com.application.zomato.infinity.cart.viewmodels.DummyVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.application.zomato.infinity.cart.viewmodels.DummyVM viewModel) {
        // Unlike the other bindings, this setter neither registers the model, marks it dirty nor
        // requests a rebind, so replacing the model never schedules a rebind.
        this.vm = viewModel;
    }

    /**
     * Marks the bindings dirty when the observed view model reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.application.zomato.infinity.cart.viewmodels.DummyVM) object, fieldId);
        }
        return false;
    }

    @SuppressWarnings("unused")
    private boolean onChangeVm(com.application.zomato.infinity.cart.viewmodels.DummyVM vm,
                               int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Field id 0 stands for "all properties changed"; any other field id is
                    // ignored and returns false.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout
        synchronized (this) {
            // Only clears the flags so hasPendingBindings turns false; no view is touched.
            mDirtyFlags = 0;
        }
    }

}
