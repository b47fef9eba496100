/*
 * Builds a holder for a collection card that reuses a view model the caller supplies.
 */
package com.zomato.restaurantkit.newRestaurant.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zomato.restaurantkit.binding.ResCollectionBinding;
import com.zomato.restaurantkit.newRestaurant.models.CollectionData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.CollectionCardViewModel;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;

public class CollectionViewHolder extends BindingViewHolder<Object, CollectionCardViewModel> {

    private CollectionViewHolder(ResCollectionBinding binding) {
        // The view model is read back from the binding, so create must set it before calling this
        // constructor.
        super(binding, binding.getViewModel());
    }

    public static CollectionViewHolder create(ViewGroup parent, CollectionCardViewModel collectionCardViewModel) {
        // Inflated with no parent, so the root view gets no layout params from the list it joins.
        ResCollectionBinding binding = ResCollectionBinding.inflate(LayoutInflater.from(parent.getContext()));
        binding.setViewModel(collectionCardViewModel);
        return new CollectionViewHolder(binding);
    }
}
