package com.zomato.restaurantkit.newRestaurant.data;

import java.io.Serializable;

/**
 * A disclaimer that the restaurant page shows ("disclaimer_data"). Nothing reads its contents yet.
 */
public class Disclaimer implements Serializable {
}
