/*
 * Contract for a view that is told when a restaurant's wishlist state changes.
 */
package com.application.zomato.newRestaurant.feed;

import com.zomato.ui.android.mvvm.base.BasePresenter;

public interface WishlistView extends BasePresenter.ViewContract {
    void onWishlistChanged(boolean isWishlisted);
}
