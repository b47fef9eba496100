/*
 * Creates the row holder for the bookmark prompt among merchant posts. create inflates the
 * bookmark layout, builds a bookmark view model, sets it on the binding and hands binding and
 * model to the base holder together, so the holder and the layout share one model instance.
 */
package com.application.zomato.newRestaurant.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.databinding.MerchantPostBookmarkBinding;
import com.application.zomato.newRestaurant.adapters.MerchantPostAdapter;
import com.application.zomato.newRestaurant.viewmodel.MerchantPostBookmarkViewModel;
import com.zomato.ui.android.mvvm.adapter.AdapterListener;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;

public class MerchantPostBookmarkViewHolder extends BindingViewHolder<Object, MerchantPostBookmarkViewModel> {

    public MerchantPostBookmarkViewHolder(ViewDataBinding binding, MerchantPostBookmarkViewModel viewModel) {
        super(binding, viewModel);
    }

    public static MerchantPostBookmarkViewHolder create(ViewGroup parent, AdapterListener listener) {
        MerchantPostBookmarkBinding binding = MerchantPostBookmarkBinding.inflate(LayoutInflater.from(parent.getContext()));
        MerchantPostBookmarkViewModel viewModel;
        // The adapter listener becomes the bookmark callback only if it implements
        // BookmarkListener; otherwise the model gets null and taps are reported to no one.
        if (listener instanceof MerchantPostBookmarkViewModel.BookmarkListener) {
            viewModel = new MerchantPostBookmarkViewModel((MerchantPostBookmarkViewModel.BookmarkListener) listener);
        } else {
            viewModel = new MerchantPostBookmarkViewModel(null);
        }
        binding.setViewModel(viewModel);
        return new MerchantPostBookmarkViewHolder(binding, viewModel);
    }
}
