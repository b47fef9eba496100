/*
 * Backs an ad row: a primary click passes the ad's inner data to the listener, and a secondary
 * click only sends its tracking data to analytics.
 */
package com.application.zomato.newRestaurant.viewmodel

import com.application.zomato.data.ZAdsObject
import com.application.zomato.tracking2.AnalyticsTracker
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RestaurantViewModel

class AdsViewModel(itemListener: AdapterListener?) : RestaurantViewModel<ZAdsObject>() {

    /**
     * Null when the adapter listener does not implement AdActionListener, so primary clicks then
     * do nothing.
     */
    private val listener: AdActionListener? = itemListener as? AdActionListener

    override fun onPrimaryClick() {
        listener?.onAdClicked(getData()?.innerData)
    }

    override fun onSecondaryClick() {
        AnalyticsTracker.trackJadClick(getData()?.innerData?.trackingData)
    }

    interface AdActionListener {
        fun onAdClicked(ad: ZAdsObject?)
    }
}
