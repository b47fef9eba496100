/*
 * Wraps a restaurant for a recycler list, built either from a compact restaurant or from a
 * wishlist entry copied field by field into a new Restaurant. Three constructors fix the item type
 * to wishlist, and the fourth takes the type and separator flag from the caller. Impression
 * logging depends on the page restaurant id, which only the two-argument constructor sets.
 */
package com.application.zomato.newRestaurant.models;

import com.application.zomato.data.Restaurant;
import com.application.zomato.newRestaurant.g.RestaurantAnalytics;
import com.application.zomato.user.beenThere.model.CustomUserBeenThereData;
import com.zomato.restaurantkit.newRestaurant.models.BaseRestaurantItemRVData;
import com.zomato.restaurantkit.newRestaurant.models.RestaurantItemType;
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.userModals.Wishlistitem;

public class RestaurantItemRVData extends BaseRestaurantItemRVData implements CustomUserBeenThereData, ImpressionTracker {

    private boolean isTracked = false;
    /**
     * Stays -1 unless the (resto, resId) constructor is used, and -1 turns impression logging off.
     */
    private int currentResId = -1;

    public RestaurantItemRVData(RestaurantCompact resto) {
        this.restaurant = resto;
        this.restaurantItemType = RestaurantItemType.TYPE_WISHLIST;
    }

    public RestaurantItemRVData(RestaurantCompact resto, int resId) {
        this.restaurant = resto;
        this.restaurantItemType = RestaurantItemType.TYPE_WISHLIST;
        this.currentResId = resId;
    }

    /**
     * Only the copied fields are filled, so every other Restaurant field keeps its default.
     */
    public RestaurantItemRVData(Wishlistitem item){
        Restaurant restaurant = new Restaurant();
        restaurant.setName(item.getName());
        restaurant.setCuisines(item.get_cuisines());
        restaurant.setId(item.get_id());
        restaurant.setRatingVotes(item.getVotes());
        restaurant.setLocation(item.getLocation());
        restaurant.setPhone(item.getPhone());
        restaurant.setUserRating(item.getUserRating());
        restaurant.setWishlistuser(item.getWishlistuser());
        restaurant.setThumbimage(item.getThumb());
        this.restaurant = restaurant;
        this.restaurantItemType = RestaurantItemType.TYPE_WISHLIST;
    }

    public RestaurantItemRVData(RestaurantCompact resto, RestaurantItemType type, boolean showSeparator) {
        this.restaurant = resto;
        this.restaurantItemType = type;
        this.showSeparator = showSeparator;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean shouldTrack() {
        return !isTracked;
    }

    @Override
    public void trackImpression(int position) {
        // With no page id, isTracked stays false, so shouldTrack keeps returning true and each
        // call does nothing. The position passed in, not a stored one, is what gets logged.
        if(currentResId != -1) {
            RestaurantAnalytics.Companion.similarRestaurantImpression("similar_restaurant_page", currentResId, restaurant.getId(), position);
            isTracked = true;
        }
    }
}
