/*
 * Holds the JSON-mapped content of one image-and-text snippet: a main image, a title, three
 * subtitles, a tag, a right-hand image and a click action. ZImageTextSnippetType17 binds these
 * fields to its views in setData and passes the whole object back through
 * ImageTextSnippetInteraction when the snippet is clicked.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type17

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.BgColorProvider
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanAware
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class ImageTextSnippetDataType17(
    @SerializedName("image")
    @Expose
    val imageData: ImageData?,
    @SerializedName("title")
    @Expose
    override val titleData: TextData?,
    @SerializedName("subtitle1")
    @Expose
    val subtitleData: TextData?,
    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: TextData?,
    @SerializedName("subtitle3")
    @Expose
    val subtitle3Data: TextData?,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData,
    @SerializedName("tag")
    @Expose
    val tagData: TagData?,
    @SerializedName("right_image")
    @Expose
    val rightImageData: ImageData?,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?
) : InteractiveBaseSnippetData(), BgColorProvider, SpanAware, UniversalRvData {
    /**
     * Forwards to the inherited span logic so this class keeps the default span.
     */
    override fun getItemSpan(maximumSpan: Int): Int = super.getItemSpan(maximumSpan)
}
