/*
 * Restaurant list screen for recently viewed restaurants, supplying its tracking page and
 * identifier strings and a RecentRestaurantsSource that loads the list.
 */
package com.application.zomato.activities.recentRestaurants

import com.application.zomato.activities.recentRestaurants.sources.RecentRestaurantsSource

class RecentlyViewedRestaurantActivity : RestaurantListActivity() {

    override fun getTriggerPage(): String? {
        return "recent_restaurant_page"
    }

    override fun getTriggerIdentifier(): String? {
        return "recently_viewed"
    }

    override fun createDataSource(): RecentRestaurantsViewModel.RecentRestaurantsDataSource {
        return RecentRestaurantsSource()
    }
}
