/*
 * Holds start, end and duration values from JSON as nullable Longs that default to null. toString
 * prints them as startTime, endTime and duration under the name GoldLightningTimerData.
 */
package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LightningTimerData(
    @Expose @SerializedName("start")
    val start: Long? = null,

    @Expose @SerializedName("end")
    val end: Long? = null,

    @Expose @SerializedName("duration")
    val duration: Long? = null
) {
    override fun toString(): String {
        return "GoldLightningTimerData(startTime=$start, endTime=$end, duration=$duration)"
    }
}
