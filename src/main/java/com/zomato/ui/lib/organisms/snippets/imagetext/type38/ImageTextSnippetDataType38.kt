/*
 * Holds the data for one image-and-text snippet, mostly filled from JSON by Gson, with each
 * annotated field read from the key named in its @SerializedName. As a data class it gets
 * value-based equals, hashCode and copy over all constructor properties. The overrides connect it
 * to InteractiveBaseSnippetData, BgColorProvider and SpanAware, and it is also a UniversalRvData.
 * spanLayoutConfig, bgColor, additionalParams and shouldExpandDescription carry no @Expose, so a
 * Gson set to require @Expose skips them.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type38

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.BgColorProvider
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanAware
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.snippets.RatingSnippetItemData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * spanLayoutConfig and bgColor are var, so they can be reassigned after the object is built. Every
 * other property is val and changes only through copy.
 */
data class ImageTextSnippetDataType38(
    @SerializedName("image") @Expose
    val imageData: ImageData?,
    @SerializedName("title") @Expose
    override val titleData: TextData?,
    @SerializedName("subtitle1") @Expose
    val subtitleData: TextData?,
    @SerializedName("subtitle2") @Expose
    val subtitle2Data: TextData?,
    @SerializedName("subtitle3") @Expose
    val subtitle3Data: TextData?,
    @SerializedName("subtitle4") @Expose
    val subtitle4Data: TextData?,
    @SerializedName("subtitle5") @Expose
    val subtitle5Data: TextData?,
    @SerializedName("click_action") @Expose
    override val clickAction: ActionItemData?,
    @SerializedName("tag") @Expose
    val tagData: TagData?,
    @SerializedName("top_left_tag") @Expose
    val topLeftTagData: TagData?,
    @SerializedName("rating_snippet") @Expose
    val ratingData: RatingSnippetItemData?,
    @SerializedName("left_image") @Expose
    val leftImage: ImageData?,
    @Expose
    @SerializedName("is_inactive")
    val isInActive: Boolean? = false,
    @SerializedName("previous_rating_snippet") @Expose
    val previousRatingdata: RatingSnippetItemData?,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?,
    val additionalParams: Any? = null,
    @SerializedName("tags") @Expose
    val tags:List<TagData>? = null,
    val shouldExpandDescription: Boolean = false
) : InteractiveBaseSnippetData(), BgColorProvider, SpanAware, UniversalRvData
