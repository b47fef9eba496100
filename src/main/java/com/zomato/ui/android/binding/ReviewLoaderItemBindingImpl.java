/*
 * Concrete binding for the review loader row, whose only view is a ZProgressFooter root and which
 * has no binding expressions. Dirty flags track pending work: invalidateAll sets bit 0x2 and
 * requests a rebind, and a whole-object change of the view model on local field 0 sets bit 0x1.
 * executeBindings only clears the flags, because no view reads the view model.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.customViews.ZProgressFooter;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.LoaderViewModel;

public class ReviewLoaderItemBindingImpl extends ReviewLoaderItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private final ZProgressFooter progressFooter;
    /**
     * Starts at -1, so every bit is set and hasPendingBindings reports true until a rebind clears
     * it.
     */
    private long dirtyFlags = -1;

    public ReviewLoaderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private ReviewLoaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        // Slot 0 is the root view; its tag is cleared after mapBindings has used it to locate the
        // view.
        this.progressFooter = (com.zomato.ui.android.customViews.ZProgressFooter) bindings[0];
        this.progressFooter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding untouched and returns false, so the caller knows this
        // binding has no such variable.
        if (BR.loaderViewModel == variableId) {
            setViewModel((com.zomato.ui.android.mvvm.viewmodel.recyclerview.LoaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LoaderViewModel ViewModel) {
        // Only stores the reference; no change registration, dirty bit or rebind request happens
        // here.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zomato.ui.android.mvvm.viewmodel.recyclerview.LoaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.zomato.ui.android.mvvm.viewmodel.recyclerview.LoaderViewModel ViewModel, int fieldId) {
        // Only the whole-object notification BR._all is handled; any other property id returns
        // false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on the view model, so a binding pass amounts to clearing the pending
            // flags.
            dirtyFlags = 0;
        }
    }
}
