/*
 * Adds a string id to CustomRestaurantData and RvItem, and declares shared integer view-type
 * numbers for feed rows.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.ui.android.mvvm.adapter.RvItem;

public interface FeedRecyclerViewData extends CustomRestaurantData, RvItem {

    int TYPE_REVIEW = 0;
    int TYPE_PHOTO = 1;
    int TYPE_RATING = 2;
    int TYPE_SUBZONE_EXPERT = 3;
    int TYPE_BLOG = 4;
    int TYPE_PAGE_HEADER = 500;
    int TYPE_SEPERATOR = 501;

    String getId();

}
