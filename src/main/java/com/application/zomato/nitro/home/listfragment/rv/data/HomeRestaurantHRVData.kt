/*
 * Turns one collection item into a type 2 restaurant tile, filling name, image, locality, cuisine
 * subtitle, ad banner text and rating from the item's restaurant. When a real card index is given,
 * impressions and clicks are also logged against the card id, item index and card index, on top of
 * the base tracking and the ad-metadata impression. Every text field falls back to "" when its
 * source is null.
 */
package com.application.zomato.nitro.home.listfragment.rv.data

import com.application.zomato.data.Restaurant
import com.application.zomato.data.ZCollectionItem
import com.application.zomato.tracking2.AnalyticsTracker
import com.zomato.restaurantkit.newRestaurant.RestaurantUtils
import com.zomato.ui.android.mvvm.data.BaseHRVRestaurantData

class HomeRestaurantHRVData(
    item: ZCollectionItem?,
    cardIndex: Int,
    itemIndex: Int,
    cardId: String
) : BaseHRVRestaurantData<ZCollectionItem>(2) {
    /**
     * -1 means the tile has no expanded collection card, and tracking against a card is skipped.
     * These fields are declared before init, so the values assigned in init replace these
     * defaults.
     */
    var cardIndex = -1
    var itemIndex = -1
    var cardId = ""
    override fun trackImpression(position: Int) {
        super.trackImpression(position)
        AnalyticsTracker.trackJadImpression(innerData?.adsMetaData)
        if (cardIndex != -1) {
            // A missing restaurant or id is logged as restaurant id 0.
            val resId: Int = innerData?.restaurant?.getId() ?: 0
            AnalyticsTracker.trackCollectionExpandedImpression(cardId, resId, itemIndex, cardIndex)
        }
    }

    fun trackClick() {
        if (cardIndex != -1) {
            val resId: Int = innerData?.restaurant?.getId() ?: 0
            AnalyticsTracker.trackCollectionExpandedClick(cardId, resId, itemIndex, cardIndex)
        }
    }

    init {
        innerData = item
        val restaurant: Restaurant? = innerData?.restaurant
        rating = restaurant?.getUserRating()
        resName = if (restaurant?.name == null) "" else restaurant.name
        resImageURL = if (restaurant?.thumbimage == null) "" else restaurant.thumbimage
        // The verbose locality is used first, then the plain locality, then "".
        resLocalityVerbose =
            if (restaurant?.localityVerbose != null) restaurant.localityVerbose else if (restaurant?.locality == null) "" else restaurant.locality
        val subTitle: String = RestaurantUtils.buildSubtitle(
            restaurant?.cuisines,
            restaurant?.establishmentTypes
        )
        descriptionText = subTitle
        highlightText = if (restaurant?.adBannerText == null) "" else restaurant.adBannerText
        ratingColor = restaurant?.getUserRating()?.ratingColor ?: ""
        // The constructor values are stored last, after the display fields have been filled.
        this.cardIndex = cardIndex
        this.cardId = cardId
        this.itemIndex = itemIndex
    }
}
