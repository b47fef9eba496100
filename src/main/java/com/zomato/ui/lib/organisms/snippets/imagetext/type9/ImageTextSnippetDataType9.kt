/*
 * Holds the content of an image-and-title snippet, parsed by Gson from the "image", "click_action"
 * and "title" keys. The span layout config and background color have no serialized name and are
 * vars, so they can be set after construction. The class also serves as a recycler-view item and
 * supplies title, action and background color through the interfaces it implements.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type9

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.TitleActionBgColorProvider
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanAware
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class ImageTextSnippetDataType9(
    @SerializedName("image") @Expose val imageData: ImageData?,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData?,
    @SerializedName("title") @Expose override val titleData: TextData?,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?,
) : InteractiveBaseSnippetData(), TitleActionBgColorProvider, SpanAware, UniversalRvData
