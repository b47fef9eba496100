package com.library.zomato.ordering.data;

import java.io.Serializable;

/**
 * What an order tab says about calling the restaurant ("restaurant_call_object").
 */
public class RestaurantCallObject implements Serializable {
}
