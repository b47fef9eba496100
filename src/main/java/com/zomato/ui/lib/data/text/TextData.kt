/*
 * Open, Serializable Gson model for styled text implementing UniversalRvData: the string plus
 * optional color, font, prefix and suffix icons or text, a line limit, alignment and an
 * accessibility text.
 */
package com.zomato.ui.lib.data.text

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * bg_color has no SerializedName or Expose annotation, so Gson set to exclude fields without
 * Expose skips it, and maxLines is read from the number_of_lines key.
 */
open class TextData(
    @SerializedName("text")
    @Expose
    var text: String?,
    @SerializedName("color")
    @Expose
    var color: ColorData? = null,
    @SerializedName("font")
    @Expose
    val font: TextSizeData? = null,
    @SerializedName("prefix_icon")
    @Expose
    val prefixIcon: IconData? = null,
    @SerializedName("suffix_icon")
    @Expose
    val suffixIcon: IconData? = null,
    var bg_color: String? = null,
    @SerializedName("prefix_text")
    @Expose
    val prefixText: String? = null,
    @SerializedName("suffix_text")
    @Expose
    val suffixText: String? = null,
    @SerializedName("number_of_lines")
    @Expose
    val maxLines: Int? = null,
    @SerializedName("alignment")
    @Expose
    val alignment: String? = null
) : UniversalRvData, Serializable {
    /**
     * These constants match lowercase alignment strings, but the alignment property is a plain
     * String and is not converted to them here.
     */
    enum class ALIGNMENT {
        left,
        right,
        center
    }

    /**
     * It is declared in the body rather than the constructor, so it starts as null and can only be
     * set after construction.
     */
    @SerializedName("accessibility_text")
    @Expose
    var contentDescription: String? = null

    /**
     * Builds text-only data, and every other constructor field takes its default.
     */
    constructor(text: String?) : this(text, null, null)

    override fun toString(): String {
        // Returns an empty string when text is null, instead of the word "null".
        return text?:""
    }
}
