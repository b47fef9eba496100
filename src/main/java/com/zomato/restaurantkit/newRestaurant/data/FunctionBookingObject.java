package com.zomato.restaurantkit.newRestaurant.data;

import java.io.Serializable;

/**
 * The restaurant's function (event) booking offer ("function_booking_object"). Nothing reads its contents yet.
 */
public class FunctionBookingObject implements Serializable {
}
