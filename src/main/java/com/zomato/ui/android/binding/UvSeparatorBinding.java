/*
 * Abstract binding for the separator item layout. It holds a SeparatorViewModel in data and leaves
 * setData to a concrete subclass. The static bind helpers attach to a view that is already
 * inflated, using the default binding component unless one is given.
 */
package com.zomato.ui.android.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.SeparatorViewModel;

public abstract class UvSeparatorBinding extends ViewDataBinding {
    protected SeparatorViewModel data;

    public SeparatorViewModel getData() {
        return data;
    }
    protected UvSeparatorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setData(SeparatorViewModel data);

    /**
     * Binds the given <code>view</code> using the default binding component.
     */
    public static UvSeparatorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the given <code>view</code> using the given <code>bindingComponent</code>.
     */
    @Deprecated
    public static UvSeparatorBinding bind(View view, Object bindingComponent) {
        // The layout id tells the data-binding mapper which binding class to build for this view,
        // and the result is cast to this type.
        return (UvSeparatorBinding)bind(bindingComponent, view, R.layout.item_uv_separator);
    }
}
