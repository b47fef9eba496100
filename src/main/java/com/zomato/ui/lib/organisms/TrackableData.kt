/*
 * Base for Gson models that carry tracking lists, with a mutable isTracked marker that implements
 * Trackable.
 */
package com.zomato.ui.lib.organisms

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.uitracking.Trackable
import com.zomato.ui.lib.uitracking.TrackingData

abstract class TrackableData : Trackable {
    /**
     * Gson reads either tracking_data or tracking into this list, and writes it back as
     * tracking_data.
     */
    @SerializedName("tracking_data", alternate = ["tracking"])
    @Expose
    override var trackingDataList: List<TrackingData>? = null

    @SerializedName("clever_tap_tracking")
    @Expose
    open val cleverTapTrackingDataList: List<TrackingData>? = null

    override var isTracked: Boolean = false
}
