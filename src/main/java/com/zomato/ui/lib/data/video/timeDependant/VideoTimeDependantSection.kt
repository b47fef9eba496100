/*
 * Describes one time-dependent entry of a video payload: a type string plus a data block that
 * holds a section type and its items. The companion holds the JSON keys and item type names that
 * both deserializers match on.
 */
package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VideoTimeDependantSection : Serializable {
    @Expose
    @SerializedName(TYPE)
    val type: String? = null

    @Expose
    @SerializedName(DATA)
    val sectionData: VideoTimeDependantSectionData? = null

    companion object {
        const val DATA = "data"
        const val META = "meta"
        const val SIMILAR_RES_LIST = "SIMILAR_RES_LIST"
        const val ORDER_ITEM_ACTION_ACTIVE = "ORDER_ITEM_ACTION_ACTIVE"
        const val TYPE = "type"
        const val SECTION_ITEMS = "section_items"
        const val TIME_UNSET = Int.MIN_VALUE
        const val SECTION_TYPE = "section_type"
        const val TYPE_TITLE_DESCRIPTION_BUTTON = "TITLE_DESCRIPTION_BUTTON"
    }
}
