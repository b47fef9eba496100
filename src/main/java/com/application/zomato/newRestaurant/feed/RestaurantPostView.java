/*
 * Adds a loading call and loaded or failed results to the wishlist contract.
 */
package com.application.zomato.newRestaurant.feed;

public interface RestaurantPostView extends WishlistView {
    void showLoading2();

    void onPostLoaded();

    void onPostFailed();
}
