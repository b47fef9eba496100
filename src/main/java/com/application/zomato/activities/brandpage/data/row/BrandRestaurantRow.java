/*
 * Adapter row that wraps one brand-page restaurant together with the response's outlet sort text
 * and distance flag. It also carries mutable expanded and selected flags for the list UI.
 */
package com.application.zomato.activities.brandpage.data.row;

import com.application.zomato.data.Restaurant;
import com.zomato.ui.android.sexyadapter.AdapterItem;

public class BrandRestaurantRow extends AdapterItem {

    Restaurant restaurant;

    public Boolean getShouldShowDistance() {
        return shouldShowDistance;
    }

    /**
     * Rows start expanded and unselected, and the setters change only this row.
     */
    boolean expanded = true;
    boolean selected = false;
    String outletSortedText;
    Boolean shouldShowDistance;
    public BrandRestaurantRow(Restaurant restaurant, String outletSortedText, Boolean shouldShowDistance) {
        this.restaurant = restaurant;
        this.outletSortedText = outletSortedText;
        this.shouldShowDistance = shouldShowDistance;
        // Fixed view type that separates this row from other AdapterItem kinds, such as the card,
        // which uses 1.
        type = 3;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
