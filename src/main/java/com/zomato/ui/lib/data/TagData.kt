/*
 * Open base for tag-like list items, extended by RatingData; Gson maps text, background color,
 * border color and size, while tagColor has no Expose annotation.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.io.Serializable

open class TagData(
    @Expose @SerializedName("title") val tagText: TextData? = null,
    @Expose @SerializedName("bg_color") var tagColorData: ColorData? = null,
    @Expose @SerializedName("border_color") var borderColor: ColorData? = null,
    var tagColor: String? = null,
    @Expose @SerializedName("size") var tagSize: String? = null): UniversalRvData,
    Serializable
