/*
 * Abstract binding for the thank_you_rv_item layout. It has no variables and no public views, only
 * static inflate helpers that return the concrete binding.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class ThankYouRvItemBinding extends ViewDataBinding {

    protected ThankYouRvItemBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public static ThankYouRvItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates using DataBindingUtil's default component.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ThankYouRvItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast relies on this layout's binding being this type.
        return (ThankYouRvItemBinding) ViewDataBinding.inflateInternal(inflater, com.library.tonguestun.faworderingsdk.R.layout.thank_you_rv_item, parent, attachToParent, component);
    }
}
