package com.zomato.ui.lib.uitracking

/**
 * Something whose impressions and clicks can be tracked
 */
interface Trackable {
    val trackingDataList: List<TrackingData>?

    var isTracked: Boolean

    /**
     * Defaults keep both impression and click tracking on unless an implementation overrides them.
     */
    fun disableImpressionTracking(): Boolean = false
    fun disableClickTracking(): Boolean = false
}
