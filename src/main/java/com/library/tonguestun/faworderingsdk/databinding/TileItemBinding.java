/*
 * Abstract binding for the tile_item layout. It holds the TileViewModel item and offers static
 * inflate helpers; a concrete subclass supplies setItem.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class TileItemBinding extends ViewDataBinding {

    /**
     * The subclass's setItem writes this, and its rebind and click handling read it.
     */
    protected com.library.tonguestun.faworderingsdk.home.rv.tiles.tileitem.TileViewModel item;

    protected TileItemBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setItem(com.library.tonguestun.faworderingsdk.home.rv.tiles.tileitem.TileViewModel Item);

    public static TileItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates using DataBindingUtil's default component.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TileItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast holds only if tile_item maps to this binding type.
        return (TileItemBinding) ViewDataBinding.inflateInternal(inflater, com.library.tonguestun.faworderingsdk.R.layout.tile_item, parent, attachToParent, component);
    }
}
