/*
 * Abstract base for the list_item_option_key_value layout. It holds only the protected
 * OptionSelectKeyValueVM and exposes no view fields. Subclasses implement setViewModel. The static
 * inflate overloads inflate the layout through data binding and cast the result to this type.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.misc.viewmodels.OptionSelectKeyValueVM;

public abstract class OptionKeyValueBinding extends ViewDataBinding {

    protected OptionSelectKeyValueVM viewModel;

    protected OptionKeyValueBinding(Object bindingComponent, View root, int localFieldCount) {
        // localFieldCount goes straight to ViewDataBinding; OptionSelectKeyValueBinding passes 1,
        // the slot for its view model.
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(OptionSelectKeyValueVM viewModel);

    /**
     * Uses the default binding component from DataBindingUtil.
     */
    public static OptionKeyValueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OptionKeyValueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (OptionKeyValueBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_option_key_value, root, attachToRoot, bindingComponent);
    }

}
