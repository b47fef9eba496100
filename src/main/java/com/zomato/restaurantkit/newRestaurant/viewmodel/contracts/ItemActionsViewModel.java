/*
 * Observable contract that gives a bound view a click listener, a badge count and the item's list
 * position.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel.contracts;

import android.view.View;

public interface ItemActionsViewModel extends androidx.databinding.Observable {
    View.OnClickListener getClickListener();

    int getBadgeCount();

    int getItemPosition();
}
