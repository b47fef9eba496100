/*
 * Generic Gson model for a section response: a list of items of type T plus title, subtitle,
 * buttons, image, colour, list action, vertical subtitles and a bg_layout routed through
 * BGLayoutDeserializer, all nullable. It is Serializable, so every non-null field's runtime object
 * must be serializable as well for Java serialization to succeed.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * T must implement both UniversalRvData and SpanMarker. Because T is erased at runtime, Gson needs
 * the full parameterized type, such as a TypeToken for SnippetItemListResponse<SomeItem>, to build
 * typed items.
 */
data class SnippetItemListResponse<T>(
        @SerializedName("items")
        @Expose
        val itemList: List<T>?,
        @SerializedName("title")
        @Expose
        val titleData: TextData?,
        @SerializedName("subtitle")
        @Expose
        val subtitleData: TextData?,
        @SerializedName("right_button")
        @Expose
        val rightButton: ButtonData?,
        @SerializedName("image")
        @Expose
        val titleImage: ImageData?,
        @SerializedName("bg_color")
        @Expose
        val bgColor: ColorData?,
        @SerializedName("bg_layout")
        @Expose
        val bgLayout: BGLayoutModel?,
        @SerializedName("list_action")
        @Expose
        val listAction: ZHorizontalListActionData?,
        @SerializedName("disable_title_letter_spacing")
        @Expose
        val letterSpacingDisabled: Boolean? = false,
        @SerializedName("bottom_button")
        @Expose
        val bottomButton: ButtonData?,
        @SerializedName("vertical_subtitles")
        @Expose
        val verticalSubtitles: List<VerticalSubtitleListingData?>?
) : Serializable where T : UniversalRvData, T : SpanMarker
