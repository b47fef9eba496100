package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One page of a restaurant's menu: the URL of its image.
 */
public class RestaurantMenu implements Serializable {

    @Expose @SerializedName(value = "url") private String url;

    public String getUrl() {
        return url;
    }

    /**
     * Wrapper for responses that nest the page under a "menu" key.
     */
    public static class Container implements Serializable {
        /**
         * The field is package-private and filled by Gson through reflection. getRestaurantMenu
         * returns null when the response has no "menu" key.
         */
        @Expose
        @SerializedName(value = "menu")
        RestaurantMenu restaurantMenu;

        public RestaurantMenu getRestaurantMenu() {
            return restaurantMenu;
        }

        public void setRestaurantMenu(RestaurantMenu restaurantMenu) {
            this.restaurantMenu = restaurantMenu;
        }
    }
}
