/*
 * Holds the image, title, subtitle and click action for the type-21 image-text snippet, mapped
 * from the JSON keys "image", "title", "subtitle1" and "click_action". titleData and clickAction
 * override members of InteractiveBaseSnippetData. As a data class, its equality and hashCode cover
 * only these four constructor fields, not inherited state such as isTracked. Both tracking hooks
 * answer true.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type21

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class ImageTextSnippetDataType21(
    @Expose @SerializedName("image") val imageData: ImageData?,
    @Expose @SerializedName("title") override val titleData: TextData?,
    @Expose @SerializedName("subtitle1") val subtitleData: TextData?,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData?
) : InteractiveBaseSnippetData(), BackgroundColorProvider, SpanMarker, UniversalRvData {
    override fun disableClickTracking(): Boolean {
        return true
    }

    override fun disableImpressionTracking(): Boolean {
        return true
    }
}
