/*
 * Holds the single text view of the current-location row and the ActionViewModel it shows; the
 * concrete subclass implements setItem and does the binding. inflate creates the layout, and bind
 * wraps a view already inflated from it, both with the default binding component.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.action.ActionViewModel;

import com.zomato.ui.lib.atom.ZTextView;

/**
 * Base binding for the item_current_location layout, bound to one ActionViewModel.
 */
public abstract class CurrentLocationBinding extends ViewDataBinding {
    public final ZTextView text;
    /**
     * Stored by the subclass's setItem and returned as is by getItem; null until an item is set.
     */
    protected ActionViewModel item;

    protected CurrentLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, ZTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    public abstract void setItem(ActionViewModel item);

    public ActionViewModel getItem() {
        return item;
    }

    public static CurrentLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (CurrentLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_current_location, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from item_current_location.
     */
    public static CurrentLocationBinding bind(View view) {
        return (CurrentLocationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_current_location);
    }
}
