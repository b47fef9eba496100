/*
 * Declares the binding of the two-line text layout, with no view references and just the
 * DualTextViewModel set through the abstract setData. It offers no inflate, only bind over an
 * existing view, and the one-argument bind passes the default component on.
 */
package com.zomato.ui.android.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.DualTextViewModel;

/**
 * Base binding for the item_dual_text layout: two text rows bound to one DualTextViewModel.
 */
public abstract class DualTextBinding extends ViewDataBinding {
    protected DualTextViewModel data;

    protected DualTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(DualTextViewModel data);

    public DualTextViewModel getData() {
        return data;
    }

    public static DualTextBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the binding component explicitly; callers normally use the one-argument form.
     */
    @Deprecated
    public static DualTextBinding bind(View view, Object component) {
        return (DualTextBinding) ViewDataBinding.bind(component, view, R.layout.item_dual_text);
    }
}
