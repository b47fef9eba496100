/*
 * Abstract binding for the list_item_dummy layout, which exposes no views. It holds a DummyVM that
 * a subclass assigns through setVm, and provides inflate helpers that build the binding from that
 * layout.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.cart.viewmodels.DummyVM;

public abstract class ListItemDummyBinding
extends ViewDataBinding {
    protected DummyVM vm;

    protected ListItemDummyBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static ListItemDummyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Supplies the default DataBindingComponent to the four-argument form.
        return ListItemDummyBinding.inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemDummyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // Attaches the inflated layout to viewGroup only when attachToParent is true.
        return (ListItemDummyBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_dummy, viewGroup, attachToParent, component);
    }

    public abstract void setVm(DummyVM vm);
}
