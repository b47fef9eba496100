package com.zomato.restaurantkit.newRestaurant.data;

import java.io.Serializable;

/**
 * A custom block of the restaurant's details ("restaurant_details_custom_objects"). Nothing reads its contents yet.
 */
public class RestaurantDetailsCustomObject implements Serializable {
}
