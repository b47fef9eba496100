/*
 * Holds the content of one type-13 image-text snippet parsed by Gson: a title, a subtitle from
 * JSON key "subtitle1" that ZImageTextSnippetType13 draws as a button, an optional image and an
 * optional tag.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type13

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * clickAction is also read by the view to decide whether the snippet accepts taps.
 */
data class ImageTextSnippetDataType13(
    @SerializedName("title") @Expose val title: TextData?,
    @SerializedName("subtitle1") @Expose val subtitle: TextData?,
    @SerializedName("image") @Expose val image: ImageData?,
    @SerializedName("tag") @Expose val tag: TagData?,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData?
) : InteractiveBaseSnippetData(), SpanMarker, UniversalRvData
