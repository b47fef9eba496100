/*
 * Turns a DeeplinkRestaurantCompact into a restaurant tile model, copying its fields in init with
 * empty-string fallbacks when the compact or a field is null. Impressions also report the
 * restaurant's ad metadata, while clicks report its id together with the stored pos.
 */
package com.application.zomato.red.data

import com.application.zomato.tracking2.AnalyticsTracker
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.zomato.ui.android.mvvm.data.BaseHRVRestaurantData

class GoldRestaurantTilesData(compact: DeeplinkRestaurantCompact?,val pos: Int) :
    BaseHRVRestaurantData<DeeplinkRestaurantCompact>(9) {
    init {
        // The rating has no fallback and stays null when compact is null.
        rating = compact?.getUserRating()
        innerData = compact
        resName = compact?.getName() ?: ""
        resImageURL = compact?.getThumbimage() ?: ""
        resLocalityVerbose = compact?.getLocality()?:""
        highlightText = ""
        descriptionText = compact?.getCuisines()?:""
        ratingColor = compact?.getRatingColor()?:""
    }

    override fun trackImpression(pos: Int) {
        super.trackImpression(pos)
        AnalyticsTracker.trackJadImpression(innerData?.adsMetaDeta)
    }

    fun trackClick(){
        // A missing restaurant or id is sent as -1, together with the pos given at construction
        // rather than any impression position.
        OrderAnalyticsTracker.trackGoldPlanGridTapped(innerData?.id?:-1,pos)
    }
}
