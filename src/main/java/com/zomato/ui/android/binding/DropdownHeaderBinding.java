/*
 * Holds the title, subtitle and dropdown icon views of a dropdown header and the
 * DropdownHeaderViewModel behind them. setData is left to the concrete subclass, which writes the
 * field below and fills the views. inflate builds the layout from scratch while bind wraps a view
 * already inflated from it, both using the default binding component.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.DropdownHeaderViewModel;

import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * Base binding for the item_dropdown_header layout, bound to one DropdownHeaderViewModel.
 */
public abstract class DropdownHeaderBinding extends ViewDataBinding {
    public final ZTextView title;
    public final ZTextView subtitle;
    public final ZIconFontTextView dropdownIcon;
    /**
     * Assigned by the subclass's setData and handed back by getData; null before any data is set.
     */
    protected DropdownHeaderViewModel data;

    protected DropdownHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ZTextView title, ZTextView subtitle, ZIconFontTextView dropdownIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.dropdownIcon = dropdownIcon;
    }

    public abstract void setData(DropdownHeaderViewModel data);

    public DropdownHeaderViewModel getData() {
        return data;
    }

    /**
     * With attachToRoot false, root only lends its layout params; the caller adds the row itself.
     */
    public static DropdownHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (DropdownHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_dropdown_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DropdownHeaderBinding bind(View view) {
        return (DropdownHeaderBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_dropdown_header);
    }
}
