/*
 * Extends the event model with a list-row identity and with ad impression tracking that fires
 * once.
 */
package com.application.zomato.search.events.model

import com.application.zomato.tracking2.AnalyticsTracker
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.android.mvvm.model.RvItemData
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker
import com.zomato.zdatakit.restaurantModals.KeyValue
import com.zomato.zdatakit.restaurantModals.ZEvent

class EventData : ZEvent(), RvItemData, ImpressionTracker {
    /**
     * Gson fills this from ads_meta_data. The private setter keeps other classes from replacing
     * it.
     */
    @Expose
    @SerializedName("ads_meta_data")
    var adsMetaDeta: ArrayList<KeyValue>? = null
        private set
    var isTracked = false
    override fun shouldTrack(): Boolean {
        return !isTracked
    }

    /**
     * Sends the ad metadata, then marks the item so that shouldTrack returns false from then on.
     */
    override fun trackImpression(position: Int) {
        AnalyticsTracker.trackJadImpression(adsMetaDeta)
        isTracked = true
    }

    /**
     * Uses the event id as the row id, so two entries with the same event id share a data id.
     */
    override fun getDataId(): String {
        return id.toString()
    }

    fun getContent(): String {
        return id.toString()
    }

    override fun getType(): Int {
        return 1024
    }
}
