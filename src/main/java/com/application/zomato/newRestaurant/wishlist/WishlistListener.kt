/*
 * Callback for a restaurant being added to or removed from a wishlist.
 */
package com.application.zomato.newRestaurant.wishlist

import com.application.zomato.data.Restaurant

interface WishlistListener {
    fun onWishlistChanged(res: Restaurant, isInWishList: Boolean)
}
