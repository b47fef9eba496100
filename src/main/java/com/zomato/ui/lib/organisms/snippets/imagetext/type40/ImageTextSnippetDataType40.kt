/*
 * Holds one image-and-title snippet item. Gson fills the annotated fields from their serialized
 * names, while spanLayoutConfig and bgColor have no annotation. isBackgroundOutlined defaults to
 * true only when the Kotlin constructor is called without it. The view treats null the same as
 * true.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type40

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanAware
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class ImageTextSnippetDataType40(
    @SerializedName("image") @Expose val imageData: ImageData?,
    @SerializedName("title") @Expose val titleData: TextData?,
    @SerializedName("icon") @Expose val iconData: IconData?,
    @SerializedName("border_color") @Expose val borderColor: ColorData?,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData?,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?,
    @SerializedName("is_outlined") @Expose var isBackgroundOutlined: Boolean? = true
) : InteractiveBaseSnippetData(), SpanAware, UniversalRvData
