/*
 * Backs one restaurant row view and rebinds it to whichever ChooseRestaurantItem the holder shows.
 * A tap becomes a RestaurantClickListener call with that item's restaurant.
 */
package com.application.zomato.chooserestaurant;

import android.view.View;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class ChooseRestaurantItemViewModel extends ItemViewModel {

    private ChooseRestaurantItem item;
    private ChooseRestaurantAdapter.RestaurantClickListener clickListener;

    @Override
    public void setItem(Object item) {
        // The cast expects a ChooseRestaurantItem; the adapter creates this view model only for
        // view type 1.
        bindItem((ChooseRestaurantItem) item);
    }

    public void bindItem(ChooseRestaurantItem item) {
        this.item = item;
        notifyChange();
    }

    public ChooseRestaurantItem getItem() {
        return item;
    }

    public void onItemClicked(View v) {
        if (clickListener != null) {
            clickListener.onRestaurantClick(item.getRestaurant());
        }
    }

    public void setClickListener(ChooseRestaurantAdapter.RestaurantClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
