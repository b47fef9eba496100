/*
 * Abstract binding for the zlist_rv_item layout that holds one ZListItemViewModel; concrete
 * subclasses implement setItem, and the static inflate methods create the binding through the
 * data-binding library.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.recyclerview.zlist.ZListItemViewModel;

public abstract class ZlistRvItemBinding extends ViewDataBinding {

    // variables
    protected ZListItemViewModel item;

    protected ZlistRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(ZListItemViewModel Item);

    public static ZlistRvItemBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot) {
        // Supplies the default binding component and delegates to the overload that inflates
        // R.layout.zlist_rv_item and casts it to this type.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZlistRvItemBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot, Object _bindingComponent) {
        return (ZlistRvItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.zlist_rv_item,
            root, attachToRoot, _bindingComponent);
    }
}
