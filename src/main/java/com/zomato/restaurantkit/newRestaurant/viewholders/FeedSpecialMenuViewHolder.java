/*
 * Builds a special menu holder. The new view model is wired to the adapter listener only when that
 * listener implements the view model's own Listener interface; otherwise it gets a null listener.
 */
package com.zomato.restaurantkit.newRestaurant.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.binding.SpecialMenuBinding;
import com.zomato.restaurantkit.newRestaurant.models.FeedSpecialMenuData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedSpecialMenuViewModel;
import com.zomato.ui.android.mvvm.adapter.AdapterListener;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;

public class FeedSpecialMenuViewHolder extends BindingViewHolder<FeedSpecialMenuData, FeedSpecialMenuViewModel> {

    private FeedSpecialMenuViewHolder(ViewDataBinding binding, FeedSpecialMenuViewModel viewModel) {
        super(binding, viewModel);
    }

    public static FeedSpecialMenuViewHolder create(ViewGroup parent, AdapterListener listener) {
        FeedSpecialMenuViewModel viewModel;
        // Any AdapterListener can be passed in, so this check decides whether the model receives
        // the listener or null.
        if (listener instanceof FeedSpecialMenuViewModel.Listener) {
            viewModel = new FeedSpecialMenuViewModel((FeedSpecialMenuViewModel.Listener) listener);
        } else {
            viewModel = new FeedSpecialMenuViewModel(null);
        }
        // Inflated against the parent without attaching, and the view model is set before the
        // holder wraps the binding.
        SpecialMenuBinding binding = SpecialMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setViewModel(viewModel);
        return new FeedSpecialMenuViewHolder(binding, viewModel);
    }
}
