/*
 * Describes one image-and-text card as a list item that Gson fills from JSON. Each annotated
 * property maps to a JSON key: an image, a title, a click action, three subtitles, a horizontal
 * subtitle list, a dismiss flag and an id. spanLayoutConfig and bgColor carry no serialization
 * annotations and are set in code.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type24

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanAware
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * shouldShowDismiss, spanLayoutConfig and bgColor are var, so they can change after the object is
 * built. The other properties stay fixed once it exists.
 */
data class ImageTextSnippetDataType24(
    @SerializedName("image") @Expose val imageData: ImageData?,
    @SerializedName("title") @Expose override val titleData: TextData?,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData?,
    @SerializedName("subtitle1") @Expose val subtitleData: TextData?,
    @SerializedName("subtitle2") @Expose val subtitleData2: TextData?,
    @SerializedName("subtitle3") @Expose val subtitleData3: TextData?,
    @SerializedName("should_show_cross") @Expose var shouldShowDismiss: Boolean?,
    @SerializedName("horizontal_subtitles") @Expose val bottomSubtitles: List<TextData>?,
    @SerializedName("id") @Expose val id: String?,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?
) : InteractiveBaseSnippetData(), BackgroundColorProvider, SpanAware, UniversalRvData
