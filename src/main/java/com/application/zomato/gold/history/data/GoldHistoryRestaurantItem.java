/*
 * Adapter row that pairs a label with an optional restaurant record. The name, subzone and image
 * getters return an empty string when no restaurant was given.
 */
package com.application.zomato.gold.history.data;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class GoldHistoryRestaurantItem extends AdapterItem {
    private GoldHistoryRestaurant restaurant;
    private String label;

    public GoldHistoryRestaurantItem(int type, String label, GoldHistoryRestaurant restaurant) {
        // The row type goes through the AdapterItem setter instead of a field here, so the base
        // class holds it.
        this.setType(type);
        this.restaurant = restaurant;
        this.label = label;
    }

    public String getRestaurantName() {
        // Only a missing restaurant becomes empty text; a restaurant whose name is null still
        // returns null.
        return restaurant != null ? restaurant.getName() : "";
    }

    public String getSubzoneName() {
        return restaurant != null ? restaurant.getSubzoneName() : "";
    }

    public String getLabel() {
        return label;
    }

    public String getFeaturedImage() {
        return restaurant != null ? restaurant.getFeaturedImage() : "";
    }

    public GoldHistoryRestaurant getRestaurant() {
        return restaurant;
    }
}
