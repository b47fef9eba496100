/*
 * Holds one schedule entry that Gson fills from the JSON keys named in each annotation.
 * Implementing UniversalRvData lets the entry sit as an item in a universal recycler-view list.
 */
package com.application.zomato.zomaland.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * No field has a default, so Kotlin callers must pass all seven values, each of which may be null.
 * Being a data class, equals compares all seven fields.
 */
data class ZLScheduleSectionData(
    @SerializedName("title") @Expose val title: TextData?,
    @SerializedName("subtitle1") @Expose val subtitle1: TextData?,
    @SerializedName("subtitle2") @Expose val subtitle2: TextData?,
    @SerializedName("tag1") @Expose val tag1: TagData?,
    @SerializedName("tag2") @Expose val tag2: TagData?,
    @SerializedName("image") @Expose val image: ImageData?,
    @SerializedName("video_data") @Expose val videoData: NetworkVideoData?
): UniversalRvData, Serializable
