/*
 * Describes one restaurant card as a data class that Gson fills from JSON, each annotated property
 * taking the value found under its @SerializedName key. Almost every property overrides a member
 * of the interfaces listed after the constructor. Code written against those interfaces can
 * therefore read the title, image, rating, tags, subtitles, action buttons and click action
 * without knowing this concrete type. ZRestaurantCardType1 receives an instance through setData
 * and hands it to its presenter for display.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.data.map.MapData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ActionButtonsProvider
import com.zomato.ui.lib.organisms.snippets.rescards.BottomSubtitleProvider
import com.zomato.ui.lib.organisms.snippets.rescards.CardTagDataProvider
import com.zomato.ui.lib.organisms.snippets.rescards.HorizontalSubtitlesProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ImageTopTagProvider
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitlesProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData

/**
 * The rating property also accepts the JSON key "tag" through alternate, so a payload using either
 * name fills it. spanLayoutConfig is the only var and the only property without serialization
 * annotations, so it can be reassigned after construction. mapData is the only property that
 * overrides nothing, so it is reachable only through this concrete type. actionButtons,
 * cardTagData and mapData default to null when the constructor is called from Kotlin without them.
 */
data class SimpleRestaurantCardType1(

    @SerializedName("is_inactive")
    @Expose
    override val isInActive: Boolean,

    @SerializedName("is_ad")
    @Expose
    override val isAd: Boolean,

    @SerializedName("title")
    @Expose
    override val title: TextData?,

    @SerializedName("subtitle")
    @Expose
    override val subtitle: TextData?,

    @SerializedName("image")
    @Expose
    override val imageData: ImageData,

    @SerializedName("rightBottomFeatureImage")
    @Expose
    override val rightBottomFeatureImage: ImageData?,

    @SerializedName("horizontal_subtitles")
    @Expose
    override val horizontalSubtitles: List<TextData>?,

    @SerializedName("vertical_subtitles")
    @Expose
    override val verticalSubtitles: MutableList<VerticalSubtitleListingData>?,

    @SerializedName(value = "rating", alternate = ["tag"])
    @Expose
    override val rating: TagData,

    @SerializedName("bottom_subtitle")
    @Expose
    override val bottomSubtitle: TextData,

    @SerializedName("top_tag")
    @Expose
    override val imageTopTagText: TagData?,

    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData?,

    override var spanLayoutConfig: SpanLayoutConfig?,

    @SerializedName("action_buttons")
    @Expose
    override val actionButtons: List<ButtonData>? = null,

    @SerializedName("info_title")
    @Expose
    override val infoTitle: TextData?,

    @SerializedName(value = "bottom_tag")
    @Expose
    override val cardTagData: TagData? = null,

    @SerializedName(value = "map_data")
    @Expose
    val mapData: MapData? = null

) : BaseSnippetData(),
    SpanLayoutProvider,
    ZResCardBaseData,
    ActionButtonsProvider,
    BottomSubtitleProvider,
    CardTagDataProvider,
    HorizontalSubtitlesProvider,
    ImageTopTagProvider,
    VerticalSubtitlesProvider
