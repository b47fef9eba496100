/*
 * Builds a list row holder for the gold plan restaurant layout, binding a GoldRestaurantViewModel
 * that is both set on the generated binding and handed to the base holder.
 */
package com.application.zomato.red.planpage.view.hrv;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.databinding.GoldPlanResBinding;
import com.application.zomato.nitro.home.listfragment.rv.viewmodel.GoldRestaurantViewModel;
import com.application.zomato.red.data.DeeplinkRestaurantCompact;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.data.BaseHRVRestaurantData;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class DeeplinkRestaurantViewHolder extends BindingViewHolder<Object, ItemViewModel<Object>> {
    public static DeeplinkRestaurantViewHolder create(ViewGroup viewGroup, GoldRestaurantViewModel goldRestaurantViewModel) {
        // attachToParent is false, so the row is not added to viewGroup here; the parent only
        // supplies the layout parameters for the inflated root.
        GoldPlanResBinding binding = GoldPlanResBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        binding.setItem(goldRestaurantViewModel);
        // The same view model object that the binding reads is passed to the base holder, so both
        // work on one shared state.
        return new DeeplinkRestaurantViewHolder(binding, goldRestaurantViewModel);
    }

    public DeeplinkRestaurantViewHolder(ViewDataBinding viewDataBinding, ItemViewModel<Object> itemViewModel) {
        super(viewDataBinding, itemViewModel);
    }
}
