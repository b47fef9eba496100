/*
 * Row holder for a sponsored restaurant that reuses a RestaurantViewModel supplied by the caller
 * instead of creating its own.
 */
package com.application.zomato.newRestaurant.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.library.zomato.ordering.databinding.ItemSponsoredResBinding;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.data.BaseHRVRestaurantData;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RestaurantViewModel;

public class SponsoredRestaurantViewHolder<T> extends BindingViewHolder<Object, RestaurantViewModel<T>> {

    public SponsoredRestaurantViewHolder(ItemSponsoredResBinding binding) {
        // The model is read back from the binding, so create must call setViewModel before
        // constructing the holder, or the holder would get the binding's unset model.
        super(binding, binding.getViewModel());
    }

    public static <T> SponsoredRestaurantViewHolder<T> create(ViewGroup parent, RestaurantViewModel<T> viewModel) {
        ItemSponsoredResBinding binding = ItemSponsoredResBinding.inflate(LayoutInflater.from(parent.getContext()));
        binding.setViewModel(viewModel);
        return new SponsoredRestaurantViewHolder<>(binding);
    }
}
