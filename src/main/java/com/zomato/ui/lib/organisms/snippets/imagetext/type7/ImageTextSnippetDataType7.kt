/*
 * Describes one image-and-text snippet through Gson annotations: an image, a title, two subtitle
 * texts and a click action come from the serialized keys, while span layout and background color
 * are plain mutable properties without serialization annotations. The class implements several
 * snippet and list interfaces, so one instance can serve span-aware layout, background-color and
 * list-binding code alike.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type7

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

data class ImageTextSnippetDataType7(
    @SerializedName("image") @Expose val imageData: ImageData?,
    @SerializedName("title") @Expose override val titleData: TextData?,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData?,
    @SerializedName("subtitle1") @Expose val subtitleData: TextData?,
    @SerializedName("subtitle2") @Expose val subtitle2Data: TextData?,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?
) : InteractiveBaseSnippetData(),
    BackgroundColorProvider, SpanAware, UniversalRvData
