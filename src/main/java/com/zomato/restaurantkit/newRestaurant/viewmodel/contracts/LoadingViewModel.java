/*
 * Observable marker type with no methods of its own beyond the data binding property-callback
 * methods.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel.contracts;

public interface LoadingViewModel extends androidx.databinding.Observable {
}
