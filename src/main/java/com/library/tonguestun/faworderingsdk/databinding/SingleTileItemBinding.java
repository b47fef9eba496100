/*
 * Abstract binding type for the single_tile_item layout. It holds the SingleTileViewModel for one
 * tile and provides inflate helpers that return the binding object created for that layout.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.home.rv.singletile.SingleTileViewModel;

public abstract class SingleTileItemBinding extends ViewDataBinding {
    /**
     * The model currently bound; the concrete setViewModel assigns it.
     */
    protected SingleTileViewModel viewModel;

    protected SingleTileItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(SingleTileViewModel viewModel);

    public static SingleTileItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default DataBindingComponent from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SingleTileItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates R.layout.single_tile_item via inflateInternal and casts the returned binding;
        // attachToRoot controls whether the view is added to root.
        return (SingleTileItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.single_tile_item, root, attachToRoot, bindingComponent);
    }

}
