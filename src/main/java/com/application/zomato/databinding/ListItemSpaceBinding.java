/*
 * Declares the typed handle for the row inflated from R.layout.list_item_space. It carries only a
 * SpaceVM slot. Callers inflate it and then pass a model to setViewModel, which the concrete class
 * implements.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.misc.viewmodels.SpaceVM;

public abstract class ListItemSpaceBinding extends ViewDataBinding {
    /**
     * Current model, or null; the concrete class reads it when bindings run.
     */
    protected SpaceVM mViewModel;
    
    protected ListItemSpaceBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    
    @Deprecated
    public static ListItemSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because this layout maps to this binding type.
        return (ListItemSpaceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_space, root, attachToRoot, component);
    }
    
    public abstract void setViewModel(@Nullable SpaceVM spaceVM);
    
    /**
     * Delegates with DataBindingUtil's default binding component.
     */
    public static ListItemSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
