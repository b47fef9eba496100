/*
 * Holds a screen's toolbar, recycler view and surrounding relative layout, along with the
 * RecyclerViewCallbacks bound to them. The subclass implements setData. getData returns what that
 * subclass stores in data, which is null until the first set.
 */
package com.zomato.ui.android.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final RelativeLayout relativeLayout;
    public final Toolbar toolbar;
    protected com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks data;

    protected ToolbarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, RelativeLayout relativeLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.relativeLayout = relativeLayout;
        this.toolbar = toolbar;
    }

    public abstract void setData(com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks recyclerViewCallbacks);

    public com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks getData() {
        return data;
    }

}
