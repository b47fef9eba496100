package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Holds the two polling intervals read from polling_time and polling_inactive_time. Either one is
 * null when its key is absent.
 */
data class PollingData(
    @Expose
    @SerializedName("polling_time")
    val pollingTime: Int?,
    @Expose
    @SerializedName("polling_inactive_time")
    val pollingInactiveTime: Int?
)
