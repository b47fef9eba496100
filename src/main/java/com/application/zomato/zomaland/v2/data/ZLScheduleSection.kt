/*
 * Models one schedule section: a title, its list of entries and an inactive flag, all read from
 * JSON.
 */
package com.application.zomato.zomaland.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * Unlike the ticket classes, these properties have no default values, so Kotlin callers must pass
 * all three arguments, even when they are null.
 */
data class ZLScheduleSection(
    @SerializedName("title")
    @Expose
    val title: TextData?,

    @SerializedName("data")
    @Expose
    val data: List<ZLScheduleSectionData>?,

    @SerializedName("inactive")
    @Expose
    val inactive: Boolean?
) : Serializable
