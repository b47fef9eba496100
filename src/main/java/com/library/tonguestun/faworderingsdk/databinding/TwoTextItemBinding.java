/*
 * Abstract binding for the two_text_item layout that holds one TwoTextItemViewModel; subclasses
 * implement setItem, and the static inflate methods create the concrete binding through the
 * data-binding library.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.twotext.TwoTextItemViewModel;

public abstract class TwoTextItemBinding extends ViewDataBinding {

    // variables
    protected TwoTextItemViewModel item;

    protected TwoTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(TwoTextItemViewModel Item);

    public static TwoTextItemBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot) {
        // Supplies the default binding component and delegates to the overload below, which
        // inflates R.layout.two_text_item and casts the result to this type.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwoTextItemBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot, Object _bindingComponent) {
        return (TwoTextItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.two_text_item,
            root, attachToRoot, _bindingComponent);
    }
}
