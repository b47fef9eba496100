/*
 * Holds the content of one type-12 image-text snippet as parsed by Gson, with JSON key "subtitle1"
 * filling subtitle, and is rendered by ZImageTextSnippetType12.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type12

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * isDataForCrystal has no serialization annotations and is mutable, so it can be set after
 * parsing; the view uses it to pick which gradient lies over the image.
 */
data class ImageTextSnippetDataType12(
    @SerializedName("title") @Expose val title: TextData?,
    @SerializedName("subtitle1") @Expose val subtitle: TextData?,
    @SerializedName("image") @Expose val image: ImageData?,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData?,
    var isDataForCrystal: Boolean = false
) : InteractiveBaseSnippetData(), SpanMarker, UniversalRvData
