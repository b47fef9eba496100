/*
 * Wraps one predicted ZomatoLocation as a list row; getType tags it with the view type
 * LocationListAdapter builds a predicted-location holder for.
 */
package com.application.zomato.activities.searchplace.adapter;

import com.library.zomato.ordering.location.model.ZomatoLocation;

public class SuggestedLocationItem implements LocationListItem {

    private ZomatoLocation location;

    public SuggestedLocationItem(ZomatoLocation location) {
        this.location = location;
    }

    public ZomatoLocation getLocation() {
        return location;
    }

    @Override
    public int getType() {
        // view type of a predicted location row
        return 101;
    }
}
