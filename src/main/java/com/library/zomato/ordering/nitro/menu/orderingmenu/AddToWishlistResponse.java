/*
 * Models the reply to an add-to-wishlist call, with a status, a message and a Restaurant; the
 * Container class nests this reply under a response key.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.Restaurant;

import java.io.Serializable;

public class AddToWishlistResponse
{
    /**
     * Fields start as empty strings and a new Restaurant, so a key missing from the JSON keeps its
     * default instead of becoming null.
     */
    @Expose
    @SerializedName("status")
    String status = "";

    @Expose
    @SerializedName("message")
    String message = "";

    @Expose
    @SerializedName("restaurant")
    Restaurant restaurant = new Restaurant();

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public static class Container implements Serializable
    {
        /**
         * The wrapped response starts non-null for the same reason.
         */
        @Expose
        @SerializedName("response")
        AddToWishlistResponse response = new AddToWishlistResponse();

        public AddToWishlistResponse getResponse() {
            return response;
        }
    }
}
