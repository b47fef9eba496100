/*
 * Holds the data for one image-with-title snippet. The image, title and click action are read from
 * JSON through Gson. The span layout, background colour and grid flag have no serialized names, so
 * they are filled in by code.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.GridItem
import com.zomato.ui.lib.organisms.snippets.helper.SpanAware
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * As a data class, equals and hashCode cover all six constructor fields. That includes the mutable
 * span, colour and grid values, so changing them changes equality.
 */
data class ImageTextSnippetDataType1(
    @SerializedName("image") @Expose val imageData: ImageData?,
    @SerializedName("title") @Expose override val titleData: TextData?,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData?,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?,
    override var isGridItem: Boolean = false

) : InteractiveBaseSnippetData(), BackgroundColorProvider, SpanAware, GridItem, UniversalRvData
