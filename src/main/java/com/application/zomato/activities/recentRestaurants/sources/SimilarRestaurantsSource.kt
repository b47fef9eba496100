/*
 * Data source that serves a restaurant list already passed in a Bundle instead of fetching one.
 * The constructor reads the list and header once, and each load replays that same list to the
 * callback.
 */
package com.application.zomato.activities.recentRestaurants.sources

import android.os.Bundle
import com.application.zomato.activities.recentRestaurants.RecentRestaurantsViewModel
import com.zomato.commons.helpers.ListUtils
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

class SimilarRestaurantsSource(bundle: Bundle?) : RecentRestaurantsViewModel.RecentRestaurantsDataSource {

    private var restaurants: ArrayList<RestaurantCompact>? = null
    private var header: String? = null

    init {
        // A null bundle, a missing key, or a value that is not an ArrayList each leave restaurants
        // null, which loadRestaurants treats like an empty list.
        restaurants = bundle?.getSerializable(SIMILAR_RESTAURANTS) as? ArrayList<RestaurantCompact>
        header = bundle?.getString(SIMILAR_RESTAURANTS_HEADER)
    }

    override fun loadRestaurants(callback: RecentRestaurantsViewModel.RecentRestaurantsDataSource.DataSourceCallback?) {
        if (ListUtils.isEmpty(restaurants)) {
            callback?.onLoadFinished()
        } else {
            callback?.onDataReceived(restaurants)
        }
    }

    override fun getTitle(): String {
        // With no header in the bundle, the title is an empty string rather than null.
        return header ?: ""
    }

    companion object {

        private val SIMILAR_RESTAURANTS = "similar_restaurant_list"
        private val SIMILAR_RESTAURANTS_HEADER = "similar_restaurant_header"
    }

}
