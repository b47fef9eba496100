/*
 * Holds the binding and view model for a menu thumbnail, as built by MenuThumbDelegate.
 */
package com.zomato.restaurantkit.newRestaurant.viewholders;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.models.MenuThumbData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuThumbViewModel;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;

public class MenuThumbViewHolder extends BindingViewHolder<MenuThumbData, MenuThumbViewModel> {
    public MenuThumbViewHolder(ViewDataBinding binding, MenuThumbViewModel viewModel) {
        super(binding, viewModel);
    }
}
