/*
 * Carries the data for one image-text snippet of type 37, which Gson parses and
 * ZImageTextSnippetType37 binds to its views. JSON keys map to fields through @SerializedName, so
 * "subtitle1" fills subtitleData and "subtitle2" fills subtitle2Data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type37

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.RatingData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.ActionableData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanAware
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * spanLayoutConfig and bgColor have no Gson annotations and are vars, so they can be assigned
 * after parsing. The snippet view wires clicks only for deeplink actions, both the one in
 * clickAction and the one on rightButton.
 */
class ImageTextSnippetDataType37(

        @Expose
        @SerializedName("title")
        override val titleData: TextData?,

        @Expose
        @SerializedName("subtitle1")
        val subtitleData: TextData?,

        @Expose
        @SerializedName("subtitle2")
        val subtitle2Data: TextData?,

        @Expose
        @SerializedName("image")
        val imageData: ImageData?,

        @Expose
        @SerializedName("rating")
        val ratingData: RatingData?,

        @SerializedName("right_button")
        @Expose
        val rightButton: ButtonData?,

        @Expose
        @SerializedName("id")
        val id: String?,

        @Expose
        @SerializedName("click_action")
        override val clickAction: ActionItemData?,

        @Expose
        @SerializedName("postback_params")
        val postbackParams: String?,

        override var spanLayoutConfig: SpanLayoutConfig?,

        override var bgColor: ColorData?

) : InteractiveBaseSnippetData(), ActionableData, SpanAware, UniversalRvData
