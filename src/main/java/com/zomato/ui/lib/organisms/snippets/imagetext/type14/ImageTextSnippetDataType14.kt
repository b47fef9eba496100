/*
 * Holds the data for one type 14 image-text card, parsed from JSON with Gson, where each annotated
 * constructor parameter reads the key named in its @SerializedName. It fills the properties
 * required by the card and subtitle interfaces it implements. ZImageTextSnippetType14 passes it to
 * ResCardPresenter and reads isInActive and clickAction itself.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanAware
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitlesProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData

data class ImageTextSnippetDataType14(
        @SerializedName("is_inactive")
        @Expose
        override val isInActive: Boolean,

        @SerializedName("is_ad")
        @Expose
        override val isAd: Boolean,

        @SerializedName("title")
        @Expose
        override val title: TextData?,

        @SerializedName("subtitle1")
        @Expose
        override val subtitle: TextData?,

        @SerializedName("image")
        @Expose
        override val imageData: ImageData,

        @SerializedName("rightBottomFeatureImage")
        @Expose
        override val rightBottomFeatureImage: ImageData?,

        @SerializedName("rating")
        @Expose
        override val rating: TagData?,

        @SerializedName("click_action")
        @Expose
        override val clickAction: ActionItemData?,

        @SerializedName("info_title")
        @Expose
        override val infoTitle: TextData?,

        @SerializedName("vertical_subtitles")
        @Expose
        override val verticalSubtitles: List<VerticalSubtitleListingData>?,

        override var spanLayoutConfig: SpanLayoutConfig?,
        override var bgColor: ColorData?
) : BaseSnippetData(), SpanAware, ZResCardBaseData, VerticalSubtitlesProvider {

    /**
     * The super<SpanAware> qualifier picks SpanAware's getItemSpan among the supertypes and passes
     * maximumSpan through unchanged.
     */
    override fun getItemSpan(maximumSpan: Int): Int = super<SpanAware>.getItemSpan(maximumSpan)
}
