/*
 * Horizontal list item wrapping one user to follow. It passes 13 to HorizontalRvListItemData and
 * keeps flags for whether it is the first or last item in its list. It also carries optional
 * search tracking data.
 */
package com.application.zomato.user.feed.ui.rv.data

import com.library.zomato.ordering.nitro.home.searchV2.tracking.SearchTrackingData
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData
import com.zomato.ui.android.mvvm.data.position.ItemPositionListener
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker
import com.zomato.zdatakit.userModals.UserCompact

class WhoToFollowData(val user: UserCompact) : HorizontalRvListItemData(13), ItemPositionListener,
    ImpressionTracker {
    var firstDataItem: Boolean = false
    var lastDataItem: Boolean = false
    /**
     * isTracked is public, and shouldTrack returns its negation, so shouldTrack is true while this
     * is false.
     */
    var isTracked: Boolean = false
    var searchTrackingData: SearchTrackingData? = null

    fun isLastDataItem(): Boolean {
        return lastDataItem
    }

    /**
     * setLastItemData and setFirstItemData are the ItemPositionListener hooks that write the
     * position flags, which the matching is-getters read back.
     */
    override fun setLastItemData(lastDataItem: Boolean) {
        this.lastDataItem = lastDataItem
    }

    fun isFirstDataItem(): Boolean {
        return firstDataItem
    }

    override fun setFirstItemData(firstDataItem: Boolean) {
        this.firstDataItem = firstDataItem
    }

    override fun shouldTrack(): Boolean {
        return !isTracked
    }

    override fun trackImpression(position: Int) {}
}
