/*
 * Marker type that adds no methods to RestaurantInfoViewModel and inherits all of its getters.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel.contracts;

public interface ExtendedRestaurantViewModel extends RestaurantInfoViewModel {
}
