/*
 * Holds the Gson-mapped data for the type 2 crystal snippet: optional left, right and background
 * images, a title, a subtitle, and up to two buttons with a separator flag.
 * CrystalSnippetType2.setData reads it to decide which views show.
 */
package com.library.zomato.ordering.crystalrevolution.snippets.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class CrystalSnippetDataType2(
    @Expose @SerializedName("left_image") val leftImage: ImageData?,
    @Expose @SerializedName("title") val title: TextData?,
    @Expose @SerializedName("subtitle1") val subtitle: TextData?,
    @Expose @SerializedName("left_button") val leftButton: ButtonData?,
    @Expose @SerializedName("show_button_separator") val showButtonSeparator: Boolean?,
    @Expose @SerializedName("right_button") val rightButton: ButtonData?,
    @Expose @SerializedName("right_image") val rightImage: ImageData?,
    @Expose @SerializedName("bg_image") val bgImage: ImageData?
) : BaseSnippetData(), SpanMarker, UniversalRvData {
    /**
     * Top and bottom padding both depend only on the title. A null title, null text or text of
     * only whitespace gives false.
     */
    fun shouldApplyTopPadding(): Boolean = !title?.text.isNullOrBlank()

    fun shouldApplyBottomPadding(): Boolean = !title?.text.isNullOrBlank()

    /**
     * Always false, whatever the data holds.
     */
    fun shouldApplyOffset(): Boolean = false
}
