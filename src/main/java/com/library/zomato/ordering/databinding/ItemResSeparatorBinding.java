/*
 * Declares the binding for the separator row layout: static factories inflate item_res_separator
 * or wrap an existing view, and the result holds one ResSeperatorViewModel. The implementing class
 * provides setViewmodel, which stores the model in mViewmodel and schedules the view updates.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.searchv14.viewmodels.ResSeperatorViewModel;

public abstract class ItemResSeparatorBinding extends ViewDataBinding {
    /**
     * Written only by setViewmodel and null before its first call; with a null model the
     * implementation applies default values.
     */
    protected ResSeperatorViewModel mViewmodel;

    protected ItemResSeparatorBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Uses the default component from DataBindingUtil; when attachToRoot is true the inflated view
     * is added to root.
     */
    public static ItemResSeparatorBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemResSeparatorBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                  boolean attachToRoot, Object bindingComponent) {
        return (ItemResSeparatorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_res_separator, root,
                attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    public static ItemResSeparatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemResSeparatorBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ItemResSeparatorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_res_separator,
                null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from item_res_separator instead of inflating a new one.
     */
    public static ItemResSeparatorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemResSeparatorBinding bind(View view, Object bindingComponent) {
        return (ItemResSeparatorBinding) bind(bindingComponent, view, R.layout.item_res_separator);
    }

    public abstract void setViewmodel(ResSeperatorViewModel viewmodel);

    public ResSeperatorViewModel getViewmodel() {
        return mViewmodel;
    }
}
