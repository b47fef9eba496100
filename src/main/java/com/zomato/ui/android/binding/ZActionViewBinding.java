/*
 * Abstract binding base for the item_zactionview layout, holding the ZListItemViewModel that a
 * subclass's setItemData stores. The two static inflate methods inflate that layout into the given
 * parent. They use the default binding component unless one is passed, and cast whatever
 * ViewDataBinding.inflateInternal returns. attachToRoot is passed straight through, so the caller
 * decides whether the new view joins the parent.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.itemzlistitem.ZListItemViewModel;

public abstract class ZActionViewBinding extends ViewDataBinding {
    protected ZListItemViewModel itemData;

    public ZListItemViewModel getItemData() {
        return itemData;
    }

    public abstract void setItemData(ZListItemViewModel zListItemViewModel);

    protected ZActionViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ZActionViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZActionViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ZActionViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_zactionview, root, attachToRoot, component);
    }
}
