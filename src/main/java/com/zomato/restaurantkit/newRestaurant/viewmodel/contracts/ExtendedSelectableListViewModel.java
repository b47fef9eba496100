/*
 * Marker type that adds no methods to SelectableListViewModel and inherits all of its members.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel.contracts;

public interface ExtendedSelectableListViewModel extends SelectableListViewModel {
}
