/*
 * Adapts RecentlyViewedTask results to a data-source callback. A null or empty list ends loading
 * through onLoadFinished; otherwise the list goes to onDataReceived. With a null callback, results
 * are dropped.
 */
package com.application.zomato.activities.recentRestaurants.sources

import com.application.zomato.activities.recentRestaurants.RecentRestaurantsViewModel
import com.application.zomato.app.RecentlyViewedTask
import com.application.zomato.data.Restaurant
import com.zomato.commons.helpers.ListUtils

class RecentRestaurantsResultHandler(private val callback: RecentRestaurantsViewModel.RecentRestaurantsDataSource.DataSourceCallback?) : RecentlyViewedTask() {

    override fun onRestaurantsLoaded(list: ArrayList<Restaurant>?) {
        if(ListUtils.isEmpty(list)) {
            callback?.onLoadFinished()
        } else {
            callback?.onDataReceived(list)
        }
    }

}
