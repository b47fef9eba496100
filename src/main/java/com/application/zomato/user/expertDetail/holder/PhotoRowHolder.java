/*
 * Builds the list row for a photo strip: create inflates the row layout, binds a new
 * PhotoRowViewModel to it and wraps both in a BindingViewHolder.
 */
package com.application.zomato.user.expertDetail.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.databinding.PhotoRowBinding;
import com.application.zomato.user.expertDetail.model.ZPhotoRowData;
import com.application.zomato.user.expertDetail.viewmodel.PhotoRowViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.UniversalRvDataListener;
import com.zomato.ui.android.mvvm.adapter.AdapterInteraction;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;

public class PhotoRowHolder extends BindingViewHolder<ZPhotoRowData, PhotoRowViewModel> {
    public PhotoRowHolder(ViewDataBinding itemBinding, PhotoRowViewModel callback) {
        super(itemBinding, callback);
    }

    /**
     * Taps reach the adapter listener only when it is a UniversalRvDataListener; any other
     * listener gets a view model with a null callback, whose taps do nothing.
     */
    public static final PhotoRowHolder create(ViewGroup parent, AdapterInteraction dataListener) {

        PhotoRowViewModel viewModel;
        if (dataListener instanceof UniversalRvDataListener) {
            viewModel = new PhotoRowViewModel((UniversalRvDataListener) dataListener);
        } else {
            viewModel = new PhotoRowViewModel(null);
        }

        // Passing false keeps the view out of the parent, because the RecyclerView attaches row
        // views itself.
        PhotoRowBinding binding = PhotoRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setViewModel(viewModel);
        return new PhotoRowHolder(binding, viewModel);
    }
}
