/*
 * Restaurant list screen for similar restaurants. Unlike the recent list, its data source is built
 * from the launching intent's extras, which carry both the list and its header.
 */
package com.application.zomato.activities.recentRestaurants

import com.application.zomato.activities.recentRestaurants.sources.SimilarRestaurantsSource

class SimilarRestaurantListActivity : RestaurantListActivity() {

    override fun getTriggerPage(): String? {
        return "similar_restaurant_page"
    }

    override fun getTriggerIdentifier(): String? {
        return "similar_restaurant"
    }

    override fun createDataSource(): RecentRestaurantsViewModel.RecentRestaurantsDataSource {
        return SimilarRestaurantsSource(getIntent()?.extras)
    }

    companion object {

    }

}
