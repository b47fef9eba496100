/*
 * Binds a layout whose root constraint layout and single image view take no values from the model.
 * It keeps the same dirty-flag protocol as the other bindings, but executeBindings only clears the
 * flags, so a rebind changes nothing on screen. setViewModel just stores the model without
 * registering it or setting a flag.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.booking.viewmodels.NoBookingVM;

public class NoSlotBinding extends NoBookingBinding {

    // views
    private final ConstraintLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions are found by id. R.id.iv_no_slot is placed at index 1 of
     * the mapped array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_no_slot, 1);
    }
    // bit 0: view model changed, bit 1: full rebind
    private long mDirtyFlags = -1;

    public NoSlotBinding(DataBindingComponent bindingComponent, View view) {
        // 2 is the array size: the root at index 0 and the image view at index 1.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    // hold the views
    private NoSlotBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observed slot is declared to the base class; the image view at index 1 becomes
        // iconView.
        super(bindingComponent, view, 1, (AppCompatImageView) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; the image view is located by id rather than by tag.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Bit 1 is still set, so hasPendingBindings reports true until the first pass clears it.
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
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // The model is accepted under the same variable id as the other bindings; other ids return
        // false.
        if (857 == variableId) {
            setViewModel((NoBookingVM) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // the layout binds nothing from the view model, so no rebind is requested
    @Override
    public void setViewModel(NoBookingVM viewModel) {
        // No dirty bit is set here, so a model swap leaves hasPendingBindings unchanged.
        this.viewModel = viewModel;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((NoBookingVM) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 sets bit 0 and returns true, following the same pattern as the other bindings.
     */
    private boolean onViewModelChanged(NoBookingVM ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass; it ends the pending state that invalidateAll
            // started.
            mDirtyFlags = 0;
        }
    }
}
