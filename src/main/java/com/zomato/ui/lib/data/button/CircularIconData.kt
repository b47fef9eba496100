package com.zomato.ui.lib.data.button

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.utils.decodeHexEntity
import java.io.Serializable

/**
 * An icon drawn in a circle: the icon font code, its colour, style ("solid" fills the circle) and
 * size ("large", "medium", "small").
 */
data class CircularIconData(
    @Expose @SerializedName("code") private val _code: String? = null,
    @Expose @SerializedName("color") val color: ColorData? = null,
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("size") val size: String? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : Serializable {
    /**
     * Read from the raw _code on every access; Gson fills only _code, so the decoded value is
     * never stored.
     */
    val code get() = _code.decodeHexEntity()
}
