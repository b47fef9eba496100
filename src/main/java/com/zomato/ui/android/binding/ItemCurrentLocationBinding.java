/*
 * Binds an ActionViewModel to the current-location row: the model's text goes into the one text
 * view and its click listener onto the root. Setting the item, or a change reported by it, sets
 * bit 0x1 and requests a rebind. executeBindings then clears the bits and applies both values.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.nitro.action.ActionViewModel;

import com.zomato.ui.lib.atom.ZTextView;

/**
 * Binding of the item_current_location layout: the root (tag layout/item_current_location_0) and the views tagged
 * binding_1 to binding_1. Bit 0x1 marks the item, 0x2 a full rebind.
 */
public class ItemCurrentLocationBinding extends CurrentLocationBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;
    private final View rootView;

    public ItemCurrentLocationBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the text view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemCurrentLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ZTextView) bindings[1]);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Flags a full rebind and schedules it; the pass does nothing to the views until an item
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setItem((ActionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(ActionViewModel item) {
        // Observation slot 0 is switched to the new item, so the old item's changes are dropped.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change on the item marks it dirty, and the next pass rebinds both text and
        // listener.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final ActionViewModel model = this.item;
        if (model == null) {
            return;
        }
        this.text.setText(model.getText());
        // The whole row is the tap target, and the listener is reread from the model on every
        // pass.
        this.rootView.setOnClickListener(model.getClickListener());
    }
}
