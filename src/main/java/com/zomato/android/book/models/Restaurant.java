package com.zomato.android.book.models;

import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

/**
 * The restaurant of a booking, as the booking APIs send it: the app's restaurant model.
 */
public class Restaurant extends RestaurantCompact {
}
