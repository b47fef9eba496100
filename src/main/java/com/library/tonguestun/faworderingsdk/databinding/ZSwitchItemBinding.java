/*
 * Abstract binding for a switch row with a protected view model slot set through setViewModel. The
 * static inflate methods inflate the switch item layout and return the binding resolved for it.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.menu.rv.zswitch.ZSwitchViewModel;

public abstract class ZSwitchItemBinding extends ViewDataBinding {
    protected ZSwitchViewModel viewModel;

    protected ZSwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(ZSwitchViewModel viewModel);

    public static ZSwitchItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, passing the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZSwitchItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only because the layout is bound to this type, since inflateInternal
        // returns the binding created for that layout id.
        return (ZSwitchItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.zswitch_item, root, attachToRoot, component);
    }
}
