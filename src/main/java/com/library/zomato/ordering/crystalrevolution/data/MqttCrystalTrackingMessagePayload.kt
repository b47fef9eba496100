/*
 * Gson model for one tracking update: a title, three subtitle lines, an integer progress, a
 * smoothening flag, and lists of MarkerData and MapPathData. Every field is nullable, so any key
 * missing from the JSON arrives as null rather than failing the parse.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MqttCrystalTrackingMessagePayload(
    @SerializedName("order_status_title") @Expose val orderStatusTitle: String?,
    @SerializedName("order_status_subtitle1") @Expose val orderStatusSubtitle1: String?,
    @SerializedName("order_status_subtitle2") @Expose val orderStatusSubtitle2: String?,
    @SerializedName("order_status_subtitle3") @Expose val orderStatusSubtitle3: String?,
    @SerializedName("progress") @Expose val progress: Int?,
    @SerializedName("enable_smoothening") @Expose val shouldEnableSmoothening: Boolean?,
    @SerializedName("markers") @Expose val markers: ArrayList<MarkerData>?,
    @SerializedName("paths") @Expose val paths: ArrayList<MapPathData>?
)
