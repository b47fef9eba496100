/*
 * Data source for recently viewed restaurants that starts a new RecentRestaurantsResultHandler
 * task on every load and takes its title from a string resource.
 */
package com.application.zomato.activities.recentRestaurants.sources

import com.application.zomato.R
import com.application.zomato.activities.recentRestaurants.RecentRestaurantsViewModel
import com.zomato.commons.helpers.ResourceUtils

class RecentRestaurantsSource : RecentRestaurantsViewModel.RecentRestaurantsDataSource {

    override fun loadRestaurants(callback: RecentRestaurantsViewModel.RecentRestaurantsDataSource.DataSourceCallback?) {
       RecentRestaurantsResultHandler(callback).runTask()
    }

    override fun getTitle(): String {
        return ResourceUtils.getString(R.string.settings_left_recent)
    }
}
