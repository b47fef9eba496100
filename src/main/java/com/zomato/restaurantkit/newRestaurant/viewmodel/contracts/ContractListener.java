package com.zomato.restaurantkit.newRestaurant.viewmodel.contracts;

/**
 * Told when a page of a paged screen has been refreshed, with that page's position.
 */
public interface ContractListener {
    /**
     * The position is that of the page that was refreshed.
     */
    void onPageRefreshed(int position);
}
