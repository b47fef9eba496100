/*
 * Item adapter for one menu tab. It maps CustomRestaurantData view types to restaurant kit view
 * holders, and each holder gets a fresh view model of its own.
 */
package com.application.zomato.activities.dailytextmenu;

import android.view.ViewGroup;

import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData;
import com.zomato.restaurantkit.newRestaurant.viewholders.DailyMenuSectionViewHolder;
import com.zomato.restaurantkit.newRestaurant.viewholders.MenuSectionHeaderViewHolder;
import com.zomato.restaurantkit.newRestaurant.viewmodel.DailyMenuSectionViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuSectionHeaderViewModel;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;

public class DailyMenuAdapter extends ItemAdapter<CustomRestaurantData> {

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // 117: daily menu section row, 118: menu section header
        switch (viewType) {
            case 117:
                // Despite its name, createTextMenuViewHolder builds the DailyMenuSectionViewHolder
                // used for type 117.
                return createTextMenuViewHolder(parent);
            case 118:
                // createDailyMenuViewHolder builds the section header holder for type 118.
                return createDailyMenuViewHolder(parent);
        }

        // Any other view type gets no holder, so the items passed in must use only 117 or 118.
        return null;
    }

    private DailyMenuSectionViewHolder createTextMenuViewHolder(ViewGroup parent) {
        DailyMenuSectionViewModel viewModel = new DailyMenuSectionViewModel();
        return DailyMenuSectionViewHolder.create(parent, viewModel);
    }

    private BindingViewHolder createDailyMenuViewHolder(ViewGroup parent) {
        return MenuSectionHeaderViewHolder.create(parent, new MenuSectionHeaderViewModel());
    }
}
