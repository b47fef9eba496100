/*
 * An empty class that joins RestaurantMenuType's members to the RestaurantSectionItem type, so a
 * menu can be used as a section item.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.library.zomato.ordering.restaurant.data.RestaurantSectionItem
import com.zomato.restaurantkit.newRestaurant.data.RestaurantMenuType

class RestaurantMenuSectionModel : RestaurantMenuType(), RestaurantSectionItem
