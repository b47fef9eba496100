/*
 * Enumerates the kinds of restaurant-list items, with no data or behavior beyond the constants.
 */
package com.zomato.restaurantkit.newRestaurant.models;

public enum RestaurantItemType {
    TYPE_WISHLIST,
    TYPE_SIMILAR,
    TYPE_RECENTLY_VIEWED,
    TYPE_STATUS_CARD_SUGGESTION
}
