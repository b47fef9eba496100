/*
 * Names two header kinds as bare constants with no data.
 */
package com.zomato.restaurantkit.newRestaurant.models;

public enum ItemHeaderType {
    TYPE_SPECIAL,
    TYPE_REVIEW,
}
