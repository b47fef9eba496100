/*
 * Wraps a magic cell and its restaurant id as a restaurant-page item of type 128 that reports its
 * own impression once. shouldTrack reads the cell's own isTracked flag, and trackImpression sets
 * that flag before sending a scroll-tracking event and an ad impression built from the cell's ads
 * metadata.
 */
package com.application.zomato.views.customViews.nitro

import com.application.zomato.tracking2.AnalyticsTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.zomato.restaurantkit.newRestaurant.data.MagicCell
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker

class MagicCellData(
    val magicCell: MagicCell,
    var restaurantId: Int
) : CustomRestaurantData, ImpressionTracker {

    override fun shouldTrack(): Boolean {
        return !magicCell.isTracked
    }

    override fun getType(): Int {
        return 128
    }

    override fun trackImpression(position: Int) {
        // The flag is set before sending, so a later shouldTrack call returns false for this cell
        // even if the send fails.
        magicCell.isTracked = true
        EventRequest.builder()
            .setEventName("RestaurantPageScrollTracking")
            .setCategory(restaurantId.toString())
            .setAction("MagicCellShown")
            .setLabel(magicCell.title ?: "")
            .setValue(magicCell.subtitle ?: "")
            .setExtra(magicCell.deeplinkUrl ?: "")
            .setSource(magicCell.tagTitle ?: "")
            .send()

        AnalyticsTracker.trackJadImpression(magicCell.adsMetaDeta)
    }

    var isTracked: Boolean = false
}
