/*
 * Handles taps on collection restaurant tiles. A primary tap hands the collection item to a
 * listener that implements the nested interface. A secondary tap logs an ad click and, for tiles
 * built as HomeRestaurantHRVData, also logs the expanded-collection click.
 */
package com.application.zomato.nitro.home.listfragment.rv.viewmodel

import com.application.zomato.data.ZCollectionItem
import com.application.zomato.nitro.home.listfragment.rv.data.HomeRestaurantHRVData
import com.application.zomato.tracking2.AnalyticsTracker
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.data.BaseHRVRestaurantData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RestaurantViewModel

class CollectionViewModel(adapterListener: AdapterListener?) :
    RestaurantViewModel<ZCollectionItem>() {
    /**
     * Null when the adapter listener does not implement the interface, so primary taps are then
     * ignored.
     */
    private var listener: CollectionClickListener? = adapterListener as? CollectionClickListener?
    override fun onSecondaryClick() {
        AnalyticsTracker.trackJadClick(getData()?.innerData?.adsMetaData)
        val headerData: BaseHRVRestaurantData<ZCollectionItem>? = getData()
        // The type check keeps other tile data types from running the expanded-collection click
        // tracking.
        if (headerData is HomeRestaurantHRVData) {
            headerData.trackClick()
        }
    }

    override fun onPrimaryClick() {
        listener?.onCollectionItemClicked(getData()?.innerData)
    }

    interface CollectionClickListener {
        fun onCollectionItemClicked(collection: ZCollectionItem?)
    }
}
