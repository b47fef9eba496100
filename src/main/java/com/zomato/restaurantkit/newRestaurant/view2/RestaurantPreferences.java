/*
 * Lets callers check whether a restaurant id is bookmarked and set named boolean flags.
 */
package com.zomato.restaurantkit.newRestaurant.view2;

public interface RestaurantPreferences {
    boolean isBookmarked(String resId);

    void setFlag(String flag, boolean value);
}
