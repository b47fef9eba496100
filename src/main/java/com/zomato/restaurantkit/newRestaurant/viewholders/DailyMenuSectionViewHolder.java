/*
 * Builds a daily-menu section holder. It inflates the section layout against its parent without
 * attaching it, binds the view model the caller supplies, and passes the view, the binding and the
 * model to the holder.
 */
package com.zomato.restaurantkit.newRestaurant.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.R;
import com.zomato.restaurantkit.binding.DailyMenuSectionBinding;
import com.zomato.restaurantkit.newRestaurant.models.kt.DailyMenuSectionData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.DailyMenuSectionViewModel;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;

public class DailyMenuSectionViewHolder extends BindingViewHolder<DailyMenuSectionData, DailyMenuSectionViewModel> {

    public DailyMenuSectionViewHolder(View view, ViewDataBinding binding, DailyMenuSectionViewModel viewModel) {
        super(view, binding, viewModel);
    }

    public static DailyMenuSectionViewHolder create(ViewGroup parent, DailyMenuSectionViewModel viewModel) {
        // Inflating against the parent with attachToRoot false keeps the parent's layout params
        // but leaves attaching the view to the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_menu_section, parent, false);
        DailyMenuSectionBinding binding = DailyMenuSectionBinding.bind(view);
        binding.setViewModel(viewModel);
        return new DailyMenuSectionViewHolder(view, binding, viewModel);
    }
}
