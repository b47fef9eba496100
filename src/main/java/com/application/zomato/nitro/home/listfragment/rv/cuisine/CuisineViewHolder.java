/*
 * Builds a data-bound row holder for cuisine entries: create inflates the binding and attaches the
 * view model, then the constructor passes the binding and its bound item on to BindingViewHolder.
 */
package com.application.zomato.nitro.home.listfragment.rv.cuisine;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.application.zomato.databinding.CuisineItemBinding;
import com.application.zomato.nitro.home.listfragment.rv.viewmodel.CuisineViewModel;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;

public class CuisineViewHolder extends BindingViewHolder<Object,
        CuisineViewModel> {

    public CuisineViewHolder(CuisineItemBinding binding) {
        super(binding, binding.getItem());
    }

    public static CuisineViewHolder create(ViewGroup parent,
            CuisineViewModel viewModel) {
        CuisineItemBinding binding =
                CuisineItemBinding.inflate(LayoutInflater.from(parent.getContext
                        ()));
        // Must run before the holder is built, because the constructor reads the view model back
        // through getItem.
        binding.setItem(viewModel);
        return new CuisineViewHolder(binding);
    }
}
