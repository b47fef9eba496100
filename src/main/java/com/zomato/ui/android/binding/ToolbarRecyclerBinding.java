package com.zomato.ui.android.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the toolbar and RecyclerView screen; the generated subclass decides how the
 * callbacks in data are wired to these views.
 */
public abstract class ToolbarRecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final RelativeLayout relativeLayout;
    public final Toolbar toolbar;
    protected com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks data;

    /**
     * The int is the number of observable fields the subclass registers; the views are passed in
     * the order the layout maps them.
     */
    protected ToolbarRecyclerBinding(Object obj, View view, int i, RecyclerView recyclerView2, RelativeLayout relativeLayout2, Toolbar toolbar2) {
        super(obj, view, i);
        this.recyclerView = recyclerView2;
        this.relativeLayout = relativeLayout2;
        this.toolbar = toolbar2;
    }

    public abstract void setData(com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks recyclerViewCallbacks);

    public com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks getData() {
        return data;
    }

}
