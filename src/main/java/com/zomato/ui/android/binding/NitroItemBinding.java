/*
 * Holds the title, subtitle, description and footer views of the confirmation row and the
 * TextItemViewModel they show; the concrete subclass implements setItem and does the binding. Both
 * inflate and bind use the item_confirmation layout with the default binding component.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.textviewmodel.TextItemViewModel;

import com.zomato.ui.lib.atom.ZTextView;

/**
 * Base binding for the item_confirmation layout, bound to one TextItemViewModel.
 */
public abstract class NitroItemBinding extends ViewDataBinding {
    public final ZTextView title;
    public final ZTextView subtitle;
    public final ZTextView description;
    public final ZTextView footer;
    /**
     * Set by the subclass's setItem and returned as is by getItem; null until then.
     */
    protected TextItemViewModel item;

    protected NitroItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ZTextView title, ZTextView subtitle, ZTextView description, ZTextView footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.footer = footer;
    }

    public abstract void setItem(TextItemViewModel item);

    public TextItemViewModel getItem() {
        return item;
    }

    /**
     * With attachToRoot false, the caller adds the returned root view and root only supplies
     * layout params.
     */
    public static NitroItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (NitroItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_confirmation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NitroItemBinding bind(View view) {
        return (NitroItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_confirmation);
    }
}
