/*
 * Keeps a restaurant and a list of menu types in static fields, so every caller in the process
 * reads and replaces the same values.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import java.util.List;

public class RestaurantHolder {
    private static RestaurantKitRestaurant restaurant;

    private static List<RestaurantMenuType> menuTypes;

    public static RestaurantKitRestaurant getRestaurant() {
        return restaurant;
    }

    public static List<RestaurantMenuType> getMenuTypes() {
        return menuTypes;
    }

    public static void setMenuTypes(List<RestaurantMenuType> menuTypes) {
        RestaurantHolder.menuTypes = menuTypes;
    }
}
