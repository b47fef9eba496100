/*
 * Holds the payment success page payload parsed by Gson: a status string that the repository
 * checks for "success", a page title, polymorphic section items, and tracking data read from
 * either "tracking_data" or "tracking".
 */
package com.application.zomato.zomatoPay.success.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.uitracking.Trackable
import com.zomato.ui.lib.uitracking.TrackingData

/**
 * Implements Trackable, so isTracked is mutable state that callers can set after firing the events
 * in trackingDataList.
 */
class PaySuccessResponse(
    @SerializedName("status")
    @Expose
    val status: String? = null,
    @SerializedName("message")
    @Expose
    private val message: String? = null,
    @SerializedName("page_title")
    @Expose
    val pageTitle: TextData? = null,
    @SerializedName("section_items")
    @Expose
    val sectionItems: List<PaySuccessItem>? = null,
    @SerializedName("tracking_data", alternate = ["tracking"])
    @Expose
    override val trackingDataList: List<TrackingData>? = null,
    override var isTracked: Boolean = false,
    private val extraTrackingList: List<TrackingData>? = null
) : Trackable {

    companion object {

    }
}
