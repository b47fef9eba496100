/*
 * One schedule tab parsed by Gson, pairing a title with the list of ZLScheduleSection entries that
 * belong to it.
 */
package com.application.zomato.zomaland.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

data class ZLScheduleTabData(
    @SerializedName("title")
    @Expose
    val title: TextData?,
    @SerializedName("sections")
    @Expose
    val sections: List<ZLScheduleSection>?
)
