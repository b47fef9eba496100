/*
 * Abstract binding contract for a thumbnail strip. It keeps the SelectableListViewModel in a
 * protected field that subclasses fill through setViewModel, so a container such as
 * FeedSpecialMenuBinding can pass a view model without knowing the concrete layout.
 */
package com.zomato.restaurantkit.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.SelectableListViewModel;

public abstract class MenuThumbImageBinding extends ViewDataBinding {
    protected SelectableListViewModel viewModel;

    public abstract void setViewModel(SelectableListViewModel selectableListViewModel);

    protected MenuThumbImageBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
