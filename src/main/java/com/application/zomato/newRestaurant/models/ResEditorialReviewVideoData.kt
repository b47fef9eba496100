/*
 * Wraps an editorial review video for a horizontal list, records through the position listener
 * callbacks whether it is the first or last item, and tracks its impression once.
 */
package com.application.zomato.newRestaurant.models

import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReviewVideo
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData
import com.zomato.ui.android.mvvm.data.position.ItemPositionListener
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker

import java.io.Serializable

class ResEditorialReviewVideoData(var videoData: EditorialReviewVideo?) :
    HorizontalRvListItemData(8), ItemPositionListener, ImpressionTracker, Serializable {
    var lastDataItem = false
    fun isLastDataItem(): Boolean {
        return lastDataItem
    }
    override fun setLastItemData(lastDataItem: Boolean) {
        this.lastDataItem = lastDataItem
    }

    var firstDataItem = false
    fun isFirstDataItem(): Boolean {
        return firstDataItem
    }
    override fun setFirstItemData(firstDataItem: Boolean) {
        this.firstDataItem = firstDataItem
    }

    /**
     * Only trackImpression sets this and nothing here clears it, so shouldTrack returns true until
     * the first impression is tracked.
     */
    private var isTracked = false
    override fun shouldTrack(): Boolean {
        return !isTracked
    }

    override fun trackImpression(position: Int) {
        isTracked = true
    }
}
