/*
 * Holds one image-text snippet's payload, which Gson maps from the keys image, title, subtitle1,
 * subtitle2, rating, tag and click_action. ZImageTextSnippetType8.setData reads these fields to
 * fill the card. The last three properties carry no serialized name and are meant to be set only
 * on the client.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.ExtraData
import com.zomato.ui.lib.data.interfaces.ExtraDataHolder
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanAware
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * subtitle2 maps to optionalTextData and tag maps to leftTagData. The view shows leftTagData only
 * when its text is non-empty, and shows ratingData whenever it is non-null.
 */
data class ImageTextSnippetDataType8(
    @Expose @SerializedName("image") val imageData: ImageData?,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData?,
    @Expose @SerializedName("subtitle2") val optionalTextData: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitleData: TextData?,
    @Expose @SerializedName("title") override val titleData: TextData?,
    @Expose @SerializedName("rating") val ratingData: TagData?,
    @Expose @SerializedName("tag") val leftTagData: TextData?,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?,

    // Below variables should not be exposed to server
    var resID: Int = 0,
    var extraData: ExtraData? = null,
    var shouldAnimate: Boolean = false

) : InteractiveBaseSnippetData(), ExtraDataHolder, SpanAware, UniversalRvData
