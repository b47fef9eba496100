/*
 * Observable contract of read-only getters for a restaurant card's texts, its card type, its
 * display order and whether it is shown.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel.contracts;

public interface RestaurantInfoViewModel extends androidx.databinding.Observable {
    String getAddress();

    int getCardType();

    int getDisplayOrder();

    String getName();

    String getSubtitle();

    boolean isVisible();
}
