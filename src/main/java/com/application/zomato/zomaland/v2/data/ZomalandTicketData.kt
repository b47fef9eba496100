/*
 * Gson model of the ticket page, with a code, a status, a page title, the timeline entries and a
 * header for the timeline.
 */
package com.application.zomato.zomaland.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * All parameters default to null, so Kotlin also generates a no-argument constructor; infoHeader
 * is read from the ticket_timeline_header key.
 */
data class ZomalandTicketData(
    @SerializedName("code")
    @Expose
    val code: Int? = null,
    @SerializedName("status")
    @Expose
    val status: String? = null,
    @SerializedName("page_title")
    @Expose
    val pageTitle: TextData? = null,
    @SerializedName("ticket_timeline")
    @Expose
    val ticketTimelineData: List<ZLTicketTimeline>? = null,
    @SerializedName("ticket_timeline_header")
    @Expose
    val infoHeader: ZLTicketInfoHeader? = null
) : Serializable
