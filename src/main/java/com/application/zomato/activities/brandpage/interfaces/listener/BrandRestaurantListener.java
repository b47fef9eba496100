/*
 * Callback the brand page list uses to report a restaurant row being tapped or first shown, with
 * its position.
 */
package com.application.zomato.activities.brandpage.interfaces.listener;

import com.application.zomato.data.Restaurant;

public interface BrandRestaurantListener {
    void onRestaurantClicked(Restaurant restaurant, int position);
    void onRestaurantViewed(Restaurant restaurant, int position);

}
