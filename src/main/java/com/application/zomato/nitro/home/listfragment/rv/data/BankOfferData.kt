/*
 * Shows a possibly null bank offer as a type 6 horizontal-list tile, copying title, icon and
 * subtitle with empty-string fallbacks, and adds the offer's own impression event to the base
 * impression tracking.
 */
package com.application.zomato.nitro.home.listfragment.rv.data

import com.application.zomato.nitro.home.data.BankOffer
import com.application.zomato.tracking2.AnalyticsTracker
import com.zomato.ui.android.mvvm.data.BaseHRVRestaurantData

class BankOfferData(offer: BankOffer?) : BaseHRVRestaurantData<BankOffer>(6) {
    override fun trackImpression(position: Int) {
        super.trackImpression(position)
        AnalyticsTracker.trackLocationEvent(innerData?.impressionEname)
    }

    init {
        innerData = offer
        resName = if (offer?.title == null) "" else offer.title
        resImageURL = if (offer?.icon == null) "" else offer.icon
        descriptionText = if (offer?.subtitle == null) "" else offer.subtitle
    }
}
