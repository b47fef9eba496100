/*
 * Gson model for a schedule response's header, made of a title and a video.
 */
package com.application.zomato.zomaland.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.video.NetworkVideoData

/**
 * Each field stays null when its key is missing from the JSON.
 */
data class ZLScheduleHeaderData(
    @SerializedName("title")
    @Expose
    val title: TextData?,
    @SerializedName("video_data")
    @Expose
    val videoData: NetworkVideoData?
)
