/*
 * Holds the content of one image-text snippet: an image, a title, a subtitle, a click action,
 * background and border colors, and the subtitle's minimum line count. The Gson annotations map
 * each annotated field to its JSON key, and ZImageTextSnippetType42 reads these fields when it
 * binds its views in setData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type42

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Only backgroundColor and borderColor come from JSON color keys, and bgColor has no annotation.
 * The view paints its card from backgroundColor and falls back to sushi_white when that color is
 * missing.
 */
data class ImageTextSnippetDataType42(
    @Expose @SerializedName("image") val imageData: ImageData?,
    @Expose @SerializedName("subtitle1") val subtitleData: TextData?,
    @Expose @SerializedName("title") override val titleData: TextData?,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData?,
    @Expose @SerializedName("bg_color") var backgroundColor: ColorData?,
    override var bgColor: ColorData?,
    @Expose @SerializedName("border_color") val borderColor: ColorData,
    var subtitleMinLines: Int = 1
) : BaseSnippetData(), BackgroundColorProvider, BgColorHolder, SpanMarker, UniversalRvData
