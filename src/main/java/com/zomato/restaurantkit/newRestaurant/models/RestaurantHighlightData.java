/*
 * Holds an icon and a list of view-model objects for one row of type 109. With no toString
 * override, equality through the base class compares the default Object.toString (class name plus
 * identity hash code), so distinct instances normally differ.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import java.util.List;

public class RestaurantHighlightData extends ToStringEqualityBase implements CustomRestaurantData {

    private String icon;
    private List<Object> doubleViewModels;

    public RestaurantHighlightData(String icon, List<Object> doubleViewModels) {
        this.icon = icon;
        this.doubleViewModels = doubleViewModels;
    }

    public String getIcon() { return icon; }

    public List<Object> getDoubleViewModels() {
        return doubleViewModels;
    }

    @Override
    public int getType() {
        return 109;
    }

}
