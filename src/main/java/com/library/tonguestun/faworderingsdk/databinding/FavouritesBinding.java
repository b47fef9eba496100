/*
 * Abstract binding for the favourites screen that exposes its menu button and list, with a
 * protected view model slot that a subclass fills through setViewModel.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.tonguestun.faworderingsdk.favourites.FavouritesViewModel;

public abstract class FavouritesBinding extends ViewDataBinding {
    public final com.library.tonguestun.faworderingsdk.cart.ui.MenuButton menuButton;
    public final RecyclerView recyclerView;
    protected FavouritesViewModel mViewModel;

    /**
     * The local field count is passed on to the base class, which sizes its observer table from
     * it.
     */
    protected FavouritesBinding(Object _bindingComponent, View _root, int _localFieldCount, com.library.tonguestun.faworderingsdk.cart.ui.MenuButton menuButton, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuButton = menuButton;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(FavouritesViewModel viewModel);
}
