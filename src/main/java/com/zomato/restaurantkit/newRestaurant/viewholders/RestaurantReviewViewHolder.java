/*
 * Holds the binding and review view model for a restaurant review row, with its data type left as
 * Object.
 */
package com.zomato.restaurantkit.newRestaurant.viewholders;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.models.RestaurantReviewData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewViewModel;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;

public class RestaurantReviewViewHolder extends BindingViewHolder<Object, ReviewViewModel> {
    public RestaurantReviewViewHolder(ViewDataBinding binding, ReviewViewModel viewModel) {
        super(binding, viewModel);
    }
}
