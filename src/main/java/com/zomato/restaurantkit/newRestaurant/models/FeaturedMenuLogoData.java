/*
 * Abstract list item for a featured menu logo that also acts as an impression tracker. Its view
 * type is TYPE_FEATURED_MENU_LOGO, and it reports an impression as worth tracking only when the
 * preferences object has not already bookmarked its tracking id.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.restaurantkit.newRestaurant.data.FeaturedMenuLogo;
import com.zomato.restaurantkit.newRestaurant.view2.RestaurantPreferences;
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker;

public abstract class FeaturedMenuLogoData implements CustomRestaurantData, ImpressionTracker {
    protected RestaurantPreferences trackingIndex;
    protected int resId;
    private FeaturedMenuLogo featuredMenuLogo;

    public FeaturedMenuLogoData(FeaturedMenuLogo featuredMenuLogo, RestaurantPreferences trackingIndex, int resId) {
        this.featuredMenuLogo = featuredMenuLogo;
        this.trackingIndex = trackingIndex;
        this.resId = resId;
    }
    public FeaturedMenuLogo getFeaturedMenuLogo() {
            return featuredMenuLogo;
        }
    @Override
    public boolean shouldTrack() {
        // Without a preferences object, impressions are not tracked.
        if(trackingIndex == null) {
            return false;
        }
        return !trackingIndex.isBookmarked(getTrackingId());
    }

    protected String getTrackingId() {
        // The id is just the type, "131", so every instance shares one bookmark unless a subclass
        // overrides this method.
        return getType() + "";
    }

    @Override
    public int getType() {
        return TYPE_FEATURED_MENU_LOGO;
    }

}
