/*
 * Holds the content of one image-and-text snippet, read by Gson from the keys named in the
 * annotations: a main image with an optional play marker, a title, a subtitle, an info badge, a
 * logo and a click action. ZImageTextSnippetType22 reads it in setData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type22

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class ImageTextSnippetDataType22(
    @Expose @SerializedName("image") val imageData: ImageData?,
    @Expose @SerializedName("show_play") val showPlayButton: Int? = 0,
    @Expose @SerializedName("title") val titleData: TextData?,
    @Expose @SerializedName("logo") val logoData: ImageData?,
    @Expose @SerializedName("subtitle1") val subtitleData: TextData?,
    @Expose @SerializedName("info") val infoData: TextData?,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData?
) : InteractiveBaseSnippetData(), SpanMarker, UniversalRvData {
    override fun disableClickTracking(): Boolean = true
    override fun disableImpressionTracking(): Boolean = true
}
