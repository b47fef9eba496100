/*
 * Top-level schedule response parsed by Gson, holding a status string, one header and a list of
 * tabs that each hold their own sections.
 */
package com.application.zomato.zomaland.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ZLScheduleResponse(
    @SerializedName("status")
    @Expose
    val status: String?,
    @SerializedName("header")
    @Expose
    val header: ZLScheduleHeaderData?,
    @SerializedName("tabs")
    @Expose
    val tabs: List<ZLScheduleTabData>?
)
