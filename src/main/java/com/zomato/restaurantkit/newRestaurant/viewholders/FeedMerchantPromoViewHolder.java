/*
 * Builds a merchant promo holder. The new view model is wired to the adapter listener only when
 * that listener implements the view model's own Listener interface; otherwise it gets a null
 * listener.
 */
package com.zomato.restaurantkit.newRestaurant.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.binding.MerchantPromoBinding;
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantPromoData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantPromoViewModel;
import com.zomato.ui.android.mvvm.adapter.AdapterListener;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;

public class FeedMerchantPromoViewHolder extends BindingViewHolder<FeedMerchantPromoData, FeedMerchantPromoViewModel> {

    private FeedMerchantPromoViewHolder(ViewDataBinding binding, FeedMerchantPromoViewModel viewModel) {
        super(binding, viewModel);
    }

    public static FeedMerchantPromoViewHolder create(ViewGroup parent, AdapterListener listener) {
        FeedMerchantPromoViewModel viewModel;
        // Any AdapterListener can be passed in, so this check decides whether the model receives
        // the listener or null.
        if (listener instanceof FeedMerchantPromoViewModel.Listener) {
            viewModel = new FeedMerchantPromoViewModel((FeedMerchantPromoViewModel.Listener) listener);
        } else {
            viewModel = new FeedMerchantPromoViewModel(null);
        }
        // Inflated against the parent without attaching, and the view model is set before the
        // holder wraps the binding.
        MerchantPromoBinding binding = MerchantPromoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setViewModel(viewModel);
        return new FeedMerchantPromoViewHolder(binding, viewModel);
    }
}
