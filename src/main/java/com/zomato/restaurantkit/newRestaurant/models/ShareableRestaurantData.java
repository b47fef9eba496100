/*
 * Declares the share message, restaurant id and phone number a row must provide for sharing.
 */
package com.zomato.restaurantkit.newRestaurant.models;

public interface ShareableRestaurantData {

    String getShareMessage();

    int getResId();

    String getPhoneNum();

}
