/*
 * Gson model for a type-1 crystal snippet with a left image, title, two subtitles with an optional
 * tag, right and bottom buttons, and a click action. Each field is read from the snake_case key
 * named in its SerializedName. It overrides clickAction from InteractiveBaseSnippetData and is
 * marked UniversalRvData and SpanMarker.
 */
package com.library.zomato.ordering.crystalrevolution.snippets.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class CrystalSnippetDataType1(
    @SerializedName("left_image") @Expose val leftImage: ImageData?,
    @SerializedName("title") @Expose val title: TextData?,
    @SerializedName("subtitle1") @Expose val subtitle1: TextData?,
    @SerializedName("subtitle1_tag") @Expose val subtitle1Tag: TagData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2: TextData?,
    @SerializedName("right_button") @Expose val rightButton: ButtonData?,
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData?,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData?
) : InteractiveBaseSnippetData(), UniversalRvData, SpanMarker
