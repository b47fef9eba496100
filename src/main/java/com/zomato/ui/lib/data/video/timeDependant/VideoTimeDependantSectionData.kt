/*
 * Data block of a section, holding its section_type and its list of items. Each item is built by
 * VideoTimeDependantSectionItemDeserializer through the item class's @JsonAdapter.
 */
package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

public class VideoTimeDependantSectionData(
    @field:Expose @SerializedName(VideoTimeDependantSection.SECTION_TYPE)
    public val sectionType: String? = null,
    @field:Expose @SerializedName(VideoTimeDependantSection.SECTION_ITEMS)
    public val sectionItems: ArrayList<VideoTimeDependantSectionItem>? = null
) : Serializable
