/*
 * Holds the data for the type 41 image-and-text snippet, which ZImageTextSnippetType41 binds. Gson
 * maps the image, click action, title and subtitle from the JSON keys image, click_action, title
 * and subtitle1, while the span layout, background colour and minimum title lines are set in code.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type41

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.ActionableData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanAware
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * titleMinLines defaults to Int.MIN_VALUE as an "unset" marker, and the view then falls back to
 * one line; any other value is applied as the minimum line count.
 */
data class ImageTextSnippetDataType41(
    @Expose @SerializedName("image") val imageData: ImageData?,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData?,
    @Expose @SerializedName("title") override val titleData: TextData?,
    @Expose @SerializedName("subtitle1") val subtitleData: TextData?,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?,
    var titleMinLines: Int = Int.MIN_VALUE): InteractiveBaseSnippetData(), ActionableData, SpanAware, UniversalRvData
