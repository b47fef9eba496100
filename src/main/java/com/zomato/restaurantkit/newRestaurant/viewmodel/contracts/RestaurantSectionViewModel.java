/*
 * Observable marker type with no methods of its own beyond the data binding property-callback
 * methods.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel.contracts;

public interface RestaurantSectionViewModel extends androidx.databinding.Observable {
}
