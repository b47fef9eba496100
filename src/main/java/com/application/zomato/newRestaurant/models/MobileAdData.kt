/*
 * Adapts an optional ads object into the restaurant card fields of its base class and adds ad
 * impression tracking on top of the base impression handling.
 */
package com.application.zomato.newRestaurant.models

import com.application.zomato.data.ZAdsObject
import com.application.zomato.tracking2.AnalyticsTracker
import com.zomato.ui.android.mvvm.data.BaseHRVRestaurantData

class MobileAdData(adsObject: ZAdsObject?) : BaseHRVRestaurantData<ZAdsObject?>(1) {
    init {
        // Rating stays nullable, while each text field below falls back to an empty string when
        // the ads object or that field is null.
        rating = adsObject?.rating
        innerData = adsObject
        resName = adsObject?.headingText.orEmpty()
        resImageURL = adsObject?.imageUrl.orEmpty()
        resLocalityVerbose = adsObject?.locality.orEmpty()
        highlightText = adsObject?.highlightText.orEmpty()
        descriptionText = adsObject?.descriptionText.orEmpty()
        ratingColor = adsObject?.rating?.ratingColor.orEmpty()
        discount = adsObject?.saltPromoText.orEmpty()
    }

    override fun trackImpression(position: Int) {
        super.trackImpression(position)
        // Base tracking runs first; innerData may be null, in which case null tracking data is
        // passed on.
        AnalyticsTracker.trackJadImpression(innerData?.trackingData)
    }
}
