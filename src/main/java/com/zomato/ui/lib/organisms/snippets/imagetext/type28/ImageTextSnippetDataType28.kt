/*
 * Holds the data for one type-28 image-text snippet, filled by Gson from the JSON keys named in
 * the annotations. It is the item type that ZImageTextSnippetType28 binds, and its interfaces let
 * it sit in a universal recycler list as a clickable item.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type28

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.ActionableData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * The JSON key left_image fills rightImageData, which the view shows in its iconImage slot.
 * bgColor is a var, so it can change after parsing.
 */
data class ImageTextSnippetDataType28(
    @Expose @SerializedName("image") val imageData: ImageData?,
    @Expose @SerializedName("left_image") val rightImageData: ImageData?,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData?,
    @Expose @SerializedName("bg_color") var bgColor: ColorData?,
    @Expose @SerializedName("subtitle1") val subtitleData: TextData?,
    @Expose @SerializedName("title") override val titleData: TextData?
)  : InteractiveBaseSnippetData() , ActionableData ,
  SpanMarker, UniversalRvData{
}
