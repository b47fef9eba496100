/*
 * Base binding for the search_rv_item layout: it exposes the VSearchBar view, holds a
 * SearchItemViewModel that implementations set, and inflates the layout through the data binding
 * runtime.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.home.rv.search.SearchItemViewModel;
import com.zomato.ui.lib.molecules.VSearchBar;

public abstract class SearchItemBinding extends ViewDataBinding {

    public final VSearchBar searchBar;
    protected SearchItemViewModel model;
    protected SearchItemBinding(Object bindingComponent, View root, int localFieldCount, VSearchBar searchBar) {
        super(bindingComponent, root, localFieldCount);
        this.searchBar = searchBar;
    }
    public abstract void setModel(SearchItemViewModel model);

    public static SearchItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which is null unless one has been set
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the binding created for the inflated layout is a
        // SearchItemBinding.
        return (SearchItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_rv_item, root, attachToRoot, component);
    }
}
