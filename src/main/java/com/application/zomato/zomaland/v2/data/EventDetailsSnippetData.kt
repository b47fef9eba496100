/*
 * Describes one event-details row in a recycler list, with a title, two subtitles, two tags and an
 * image. Gson reads each of these from its own JSON key, and each may be null.
 */
package com.application.zomato.zomaland.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.ZTagData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.RvItemMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * isInactive overrides the RvItemMarker property, starts false and, unlike the other fields,
 * carries no Gson annotations.
 */
data class EventDetailsSnippetData(
    @Expose @SerializedName("title") val title: ZTextData?,
    @Expose @SerializedName("subtitle1") val subtitle1: ZTextData?,
    @Expose @SerializedName("subtitle2") val subtitle2: ZTextData?,
    @Expose @SerializedName("tag1") val tag1: ZTagData?,
    @Expose @SerializedName("tag2") val tag2: ZTagData?,
    @Expose @SerializedName("image") val image: ImageData?,
    override var isInactive: Boolean = false
) : UniversalRvData, RvItemMarker
