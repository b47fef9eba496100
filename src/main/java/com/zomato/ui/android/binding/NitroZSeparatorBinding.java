/*
 * Binds one NitroZSeparator view to a ViewState model through Android data binding. Setting the
 * model or calling invalidateAll records bits in mDirtyFlags and requests a rebind.
 * executeBindings later copies and clears those bits, then pushes three model values onto the
 * separator. Bit 0x1 marks a new or changed model and bit 0x2 a full invalidation; either one
 * triggers the update. After the model is set, only a whole-object change notification from it
 * marks it dirty again.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;

public class NitroZSeparatorBinding extends ModelBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final com.zomato.ui.android.separatorNew.NitroZSeparator separator;

    public NitroZSeparatorBinding(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings collects one bound view from the roots, and the private constructor casts
        // index 0 to the separator.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }
    private NitroZSeparatorBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding root; the 1 is the number of observable local fields, which
        // matches the single slot 0 that setModel registers.
        super(bindingComponent, roots[0], 1
        );
        this.separator = (com.zomato.ui.android.separatorNew.NitroZSeparator) bindings[0];
        // Clears the tag that mapBindings used to find this view, now that the view is stored in a
        // field.
        this.separator.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags, so the next executeBindings applies all
                // three separator properties even when no model was ever set.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setModel((com.zomato.ui.android.interfaces.ViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.zomato.ui.android.interfaces.ViewState Model) {
        // Puts the model in local field slot 0, so its change notifications reach onFieldChange
        // with localFieldId 0; a new call replaces the earlier registration.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModel((com.zomato.ui.android.interfaces.ViewState) object, fieldId);
        }
        return false;
    }
    private boolean onModel(com.zomato.ui.android.interfaces.ViewState Model, int fieldId) {
        // Only a whole-object notification marks the model dirty; a notification for any single
        // property returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ModelGetVisibility = View.VISIBLE;
        int ModelGetZSeparatorType = 0;
        boolean ModelIsBothSideIntended = false;
        // With a null model the defaults below are applied as they are: the separator becomes
        // VISIBLE, with type 0 and both-side off.
        com.zomato.ui.android.interfaces.ViewState Model = this.model;

        // Both bits lead here. For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3
        // is nonzero, so the separator is updated.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Model != null) {
                ModelGetVisibility = Model.getMinSize();
                ModelGetZSeparatorType = Model.getMaxSize();
                ModelIsBothSideIntended = Model.isExpanded();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Separator visibility
            this.separator.setVisibility(ModelGetVisibility);
            // Separator ZSeparatorType
            this.separator.setZSeparatorType(ModelGetZSeparatorType);
            // Separator BothSideIntended
            this.separator.setBothSideIntented(ModelIsBothSideIntended);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
/* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
flag mapping end*/
}
