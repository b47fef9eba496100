/*
 * Pairs a timeline heading with its ordered ticket entries, read from timeline_header and
 * section_items.
 */
package com.application.zomato.zomaland.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

data class ZLTicketTimeline(@Expose @SerializedName("timeline_header") val timelineHeader:TextData? = null,
                            @Expose @SerializedName("section_items") val sectionItems: List<ZLTicketData>? = null):Serializable {
}
