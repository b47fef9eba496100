/*
 * Holds the data for one image-and-text list item. Gson fills the annotated properties from JSON
 * keys, and ZImageTextSnippetType29.setData reads them to draw the card. It adds no logic of its
 * own and takes its click, title, background and span behaviour from the base class and interfaces
 * it implements.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type29

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.ActionableData
import com.zomato.ui.lib.data.interfaces.BgColorProvider
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanAware
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ImageTextSnippetDataType29(
    @SerializedName("image") @Expose val imageData: ImageData?,
    @SerializedName("left_image") @Expose val leftImageData: ImageData?,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData?,
    @SerializedName("subtitle1") @Expose val subtitleData: TextData?,
    @SerializedName("subtitle2") @Expose val subtitle2Data: TextData?,
    @SerializedName("subtitle3") @Expose val subtitle3Data: TextData?,
    @SerializedName("title") @Expose override val titleData: TextData?,
    @SerializedName("rating") @Expose val tagData: TagData?,
    @SerializedName("tag") @Expose val topTag: TagData?,
    @SerializedName("bottom_tag") @Expose val bottomTag: TagData?,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?
) : InteractiveBaseSnippetData(), ActionableData, BgColorProvider, SpanAware, UniversalRvData
