/*
 * Describes the data behind a richer image-text snippet: an image, a title, up to three subtitles,
 * top and bottom tags, left and right images and a click action, each read from its own JSON key.
 * It also carries a span layout setting and a background colour through SpanAware and
 * BgColorProvider.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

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

data class ImageTextSnippetDataType19(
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
    override val clickAction: ActionItemData?,
    @SerializedName("tag")
    @Expose
    val tagData: TagData?,
    @SerializedName("bottom_tag")
    @Expose
    val bottomTagData: TagData?,
    @SerializedName("right_image")
    @Expose
    val rightImageData: ImageData?,
    @SerializedName("left_image")
    @Expose
    val leftImageData: ImageData?,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?
) : InteractiveBaseSnippetData(), BgColorProvider, SpanAware, UniversalRvData
