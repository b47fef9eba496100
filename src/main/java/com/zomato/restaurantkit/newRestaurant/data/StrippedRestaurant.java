/*
 * Extends the compact restaurant summary with a beenThereCount copied from the
 * RestaurantKitRestaurant at construction, so later changes to that restaurant do not update it.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact;

public class StrippedRestaurant extends StrippedRestaurantCompact {
    private int beenThereCount;

    public StrippedRestaurant(RestaurantKitRestaurant restaurant) {
        super(restaurant);
        this.beenThereCount = restaurant.getBeenThereCount();
    }

    public int getBeenThereCount() {
        return beenThereCount;
    }
}
