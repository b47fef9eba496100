/*
 * Abstract data-binding base for a feed header layout: it holds a FeedHeaderViewModel in
 * mViewModel and leaves setViewModel to the subclass that binds it.
 */
package com.zomato.restaurantkit.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FeedHeaderBinding extends ViewDataBinding  {

    protected FeedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.FeedHeaderViewModel viewModel);

    protected com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.FeedHeaderViewModel mViewModel;
}
