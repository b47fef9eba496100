/*
 * Selectable list row of view type 1029 that reports its impression once. shouldTrack stays true
 * until trackImpression sends the id and position to UserAnalytics and sets tracked, after which
 * it returns false.
 */
package com.application.zomato.user.feed.ui.rv.data

import com.application.zomato.user.UserAnalytics
import com.zomato.ui.android.mvvm.models.RvModel
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker

/**
 * Passing tracked as true at construction makes shouldTrack false from the start, so no impression
 * is reported for this row.
 */
class TrackableItemData(val id: String, val title: String?, val subtitle: String?, val url: String?, val badge: String?, val count: Int, private var selected: Boolean, private var tracked: Boolean = false) : RvModel,
    ImpressionTracker {

    override fun getType(): Int {
        return 1029
    }

    fun isSelected(): Boolean {
        return selected;
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected;
    }

    override fun shouldTrack(): Boolean {
        return !tracked
    }

    override fun trackImpression(position: Int) {
        // The position is sent as decimal text, so position 3 is reported as "3".
        UserAnalytics.trackPostImpression(id, position.toString())
        tracked = true
    }
}
