/*
 * Abstract binding for the R.layout.rv_separator_item row, holding a SeparatorViewModel. It offers
 * static inflate helpers and leaves setItem to a subclass.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.SeparatorViewModel;

public abstract class SeparatorItemBinding2 extends ViewDataBinding {

    protected SeparatorViewModel item;

    protected SeparatorItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Delegates with the default binding component.
     */
    public static SeparatorItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return SeparatorItemBinding2.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SeparatorItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes the binding for rv_separator_item extends SeparatorItemBinding2.
        return (SeparatorItemBinding2) inflateInternal(inflater, R.layout.rv_separator_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Implementations store the view model and schedule a rebind.
     */
    public abstract void setItem(SeparatorViewModel viewModel);

}
