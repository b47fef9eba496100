/*
 * Horizontal list item pairing a restaurant suggestion with an optional deeplink and its index.
 */
package com.application.zomato.newRestaurant.models

import com.application.zomato.data.Restaurant
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker

class StatusCardResSuggestions(val restaurant: Restaurant, val deeplink: String?, val index: Int) :
        HorizontalRvListItemData(7), ImpressionTracker {

    /**
     * shouldTrack returns true while this stays false; trackImpression leaves it unchanged, and it
     * is public so it can be set from outside.
     */
    var isTracked: Boolean = false

    override fun shouldTrack(): Boolean {
        return !isTracked
    }

    override fun trackImpression(position: Int) {
    }
}
