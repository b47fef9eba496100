/*
 * Base binding for the button item layout. It holds the ButtonViewModel, inflates the
 * item_zuk_button layout through the data binding library, and leaves setViewModel to a subclass
 * that performs the binding.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.buttons.viewmodel.ButtonViewModel;

public abstract class ItemZukButtonBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel and also read by its click handler.
     */
    protected ButtonViewModel viewModel;


    public ButtonViewModel getViewModel() {

        return viewModel;

    }

    protected ItemZukButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Delegates to the four-argument overload with the library's default binding component.
     */
    public static ItemZukButtonBinding inflate(
            LayoutInflater layoutInflater, ViewGroup parent, boolean attachToRoot) {
        return inflate(layoutInflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemZukButtonBinding inflate(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            boolean attachToRoot,
            Object bindingComponent) {
        // The cast relies on the layout being bound to a subclass of this type; the view is
        // attached to viewGroup only when attachToRoot is true.
        return (ItemZukButtonBinding) ViewDataBinding.inflateInternal(
                layoutInflater,
                R.layout.item_zuk_button,
                viewGroup,
                attachToRoot,
                bindingComponent);
    }

    // Sets the view model bound to the layout
    public abstract void setViewModel(ButtonViewModel buttonViewModel);
}
