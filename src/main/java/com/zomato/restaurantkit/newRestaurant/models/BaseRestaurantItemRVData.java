/*
 * Plain base data for a restaurant list row. It holds the row's item type, a compact restaurant,
 * whether to draw a separator and a sub-section position, and subclasses reach the last two
 * through accessors.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.ui.lib.utils.rv.data.UniversalRvData;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

public class BaseRestaurantItemRVData implements UniversalRvData {
    protected RestaurantItemType restaurantItemType;
    protected RestaurantCompact restaurant;
    /**
     * Defaults to true, so separators show unless setShowSeparator(false) is called.
     */
    protected boolean showSeparator = true;
    /**
     * Starts at 0 and is only read or written through the protected accessors below.
     */
    private int subSectionPosition = 0;

    public RestaurantCompact getRestaurant() {
        return restaurant;
    }

    public boolean isShowSeparator() {
        return showSeparator;
    }

    public void setShowSeparator(boolean showSeparator) {
        this.showSeparator = showSeparator;
    }

    protected int getSubSectionPosition() {
        return subSectionPosition;
    }

    protected void setSubSectionPosition(int subSectionPosition) {
        this.subSectionPosition = subSectionPosition;
    }
}
