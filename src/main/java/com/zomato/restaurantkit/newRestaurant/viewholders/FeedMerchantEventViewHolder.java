/*
 * Builds a merchant event holder. The new view model is wired to the adapter listener only when
 * that listener implements the view model's own Listener interface; otherwise it gets a null
 * listener.
 */
package com.zomato.restaurantkit.newRestaurant.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.binding.MerchantEventBinding;
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantEventData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantEventViewModel;
import com.zomato.ui.android.mvvm.adapter.AdapterListener;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;

public class FeedMerchantEventViewHolder extends BindingViewHolder<FeedMerchantEventData, FeedMerchantEventViewModel> {

    private FeedMerchantEventViewHolder(ViewDataBinding binding, FeedMerchantEventViewModel viewModel) {
        super(binding, viewModel);
    }

    public static FeedMerchantEventViewHolder create(ViewGroup parent, AdapterListener listener) {
        FeedMerchantEventViewModel viewModel;
        // Any AdapterListener can be passed in, so this check decides whether the model receives
        // the listener or null.
        if (listener instanceof FeedMerchantEventViewModel.Listener) {
            viewModel = new FeedMerchantEventViewModel((FeedMerchantEventViewModel.Listener) listener);
        } else {
            viewModel = new FeedMerchantEventViewModel(null);
        }
        // Inflated against the parent without attaching, and the view model is set before the
        // holder wraps the binding.
        MerchantEventBinding binding = MerchantEventBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setViewModel(viewModel);
        return new FeedMerchantEventViewHolder(binding, viewModel);
    }
}
