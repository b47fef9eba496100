/*
 * Binds one brand entry of the home list. create inflates the layout and installs the given
 * listener as the binding's view model. Each bind passes the brand data to the base holder, then
 * tells that listener the adapter position this holder now occupies.
 */
package com.library.zomato.ordering.nitro.home.recyclerview.brand;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.library.zomato.ordering.databinding.ItemHomeBrandItemBinding;
import com.library.zomato.ordering.nitro.home.recyclerview.restaurant.HomeBrandListener;
import com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.HomeBrandData;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;

public class HomeBrandViewHolder extends BindingViewHolder {

    @Override
    public void bind(Object item) {
        // Any item that is not HomeBrandData fails the cast with a ClassCastException.
        bindBrandData((HomeBrandData) item);
    }

    private HomeBrandViewHolder(ItemHomeBrandItemBinding binding) {
        // The view model is read back from the binding, so create must set it before calling this
        // constructor.
        super(binding, binding.getViewModel());
    }

    public static HomeBrandViewHolder create(ViewGroup parent, HomeBrandListener listener) {
        ItemHomeBrandItemBinding binding = ItemHomeBrandItemBinding.inflate(LayoutInflater.from(parent.getContext()));
        binding.setViewModel(listener);
        return new HomeBrandViewHolder(binding);
    }


    public void bindBrandData(HomeBrandData brandData) {
        // The position is pushed into the listener after every bind; if holders share one
        // listener, it keeps the position of the last one bound.
        super.bind(brandData);

        ((HomeBrandListener) viewModel).setBrandPosition(this.getAdapterPosition());
    }


}
