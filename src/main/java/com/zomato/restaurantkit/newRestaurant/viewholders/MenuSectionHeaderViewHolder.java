/*
 * Builds a menu section header holder. It inflates the header layout against its parent without
 * attaching it, binds the view model the caller supplies, and passes the view, the binding and the
 * model to the holder.
 */
package com.zomato.restaurantkit.newRestaurant.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zomato.restaurantkit.R;
import com.zomato.restaurantkit.binding.ItemResMenuSectionHeaderBinding;
import com.zomato.restaurantkit.newRestaurant.models.kt.MenuSectionHeaderData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuSectionHeaderViewModel;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;

public class MenuSectionHeaderViewHolder extends BindingViewHolder<MenuSectionHeaderData, MenuSectionHeaderViewModel> {

    private MenuSectionHeaderViewHolder(View view, ItemResMenuSectionHeaderBinding binding, MenuSectionHeaderViewModel viewModel) {
        super(view, binding, viewModel);
    }

    public static MenuSectionHeaderViewHolder create(ViewGroup parent, MenuSectionHeaderViewModel viewModel) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_res_menu_section_header, parent, false);
        // Binds the view that was already inflated, so the holder's view and the binding's root
        // are the same view.
        ItemResMenuSectionHeaderBinding binding = ItemResMenuSectionHeaderBinding.bind(view);
        binding.setViewModel(viewModel);
        return new MenuSectionHeaderViewHolder(view, binding, viewModel);
    }
}
