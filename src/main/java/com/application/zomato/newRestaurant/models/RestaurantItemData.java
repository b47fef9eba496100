/*
 * Wraps a compact restaurant as a list item with a fixed view type. Two items are equal only if
 * the restaurant id and wishlist flag also match. Items of the similar type log one
 * similar-restaurant impression.
 */
package com.application.zomato.newRestaurant.models;

import com.application.zomato.newRestaurant.g.RestaurantAnalytics;
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData;
import com.zomato.restaurantkit.newRestaurant.models.RestaurantItemType;
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

public class RestaurantItemData extends RestaurantItemRVData implements CustomRestaurantData, ImpressionTracker {

    private boolean isTracked = false;
    /**
     * Id of the restaurant whose page shows this list. It shadows the parent's field of the same
     * name, which stays -1 because the three-argument parent constructor never sets it.
     */
    private int currentResId = -1;

    public RestaurantItemData(int subSectionPosition, int resId, RestaurantCompact restaurant, boolean showSeparator,
                              RestaurantItemType type) {
        super(restaurant, type, showSeparator);
        currentResId = resId;
        setSubSectionPosition(subSectionPosition);
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && isSameRestaurant((RestaurantItemData) obj);
    }

    private boolean isSameRestaurant(RestaurantItemData other){
        return other != null && other.getRestaurant() != null && getRestaurant() != null && other.getRestaurant().getId() == getRestaurant().getId() && other.getRestaurant().isUserWishlist() == getRestaurant().isUserWishlist();
    }

    @Override
    public int getType() {
        return 112;
    }

    @Override
    public boolean shouldTrack() {
        return !isTracked;
    }

    @Override
    public void trackImpression(int fade) {
        // The fade argument is ignored and the subsection position set in the constructor is sent
        // instead. Items of other types never become tracked, so shouldTrack keeps returning true
        // for them.
        if(restaurantItemType.equals(RestaurantItemType.TYPE_SIMILAR) && getRestaurant() != null) {
            RestaurantAnalytics.Companion.similarRestaurantImpression("shopfront", currentResId, getRestaurant().getId(), getSubSectionPosition());
            isTracked = true;
        }
    }
}
