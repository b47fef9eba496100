/*
 * Describes an icon read from JSON with Gson: the raw code, size, color, an optional click action
 * and accessibility text, which also serves as its content description.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.ContentDescriptionProvider
import com.zomato.ui.lib.organisms.TrackableData
import com.zomato.ui.lib.utils.decodeHexEntity
import java.io.Serializable

data class IconData(
    @Expose @SerializedName("code") private val _code: String? = null,
    @Expose @SerializedName("size") val size: Int? = null,
    @Expose @SerializedName("color")
    var color: ColorData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("accessibility_text") override val contentDescription: String? = null): TrackableData(),
    ContentDescriptionProvider, Serializable {
    /**
     * Computed on each read, so the stored _code stays raw and every access runs decodeHexEntity
     * again.
     */
    val code get() = _code.decodeHexEntity()
   }
