/*
 * Abstract binding for the item_iconfont_textview layout that holds the IconFontItemData variable
 * and offers static ways to bind an already inflated view. Subclasses store the data in setData
 * and schedule a rebind.
 */
package com.application.zomato.zomaland.databinding;

import com.application.zomato.R;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.zomaland.viewmodels.IconFontItemData;

public abstract class ItemIconfontTextviewBinding extends ViewDataBinding {
    protected IconFontItemData data;

    public abstract void setData(IconFontItemData iconFontItemData);

    @Deprecated
    public static ItemIconfontTextviewBinding bindViewWith(View view, Object component) {
        return (ItemIconfontTextviewBinding) bind(component, view, R.layout.item_iconfont_textview);
    }

    /**
     * Same as bindViewWith, using the default binding component from DataBindingUtil.
     */
    public static ItemIconfontTextviewBinding bindView(View root) {
        return bindViewWith(root, DataBindingUtil.getDefaultComponent());
    }

    protected ItemIconfontTextviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
