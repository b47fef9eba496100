package com.application.zomato.infinity.confirmation.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * The dining package confirmation page as the server sends it: its sections, each one of the
 * nested types below.
 */
class InfinityConfirmationModel : Serializable {

    /**
     * A block of text lines on a coloured background, with an optional action under it. Paddings
     * are in dp and are turned into spacing dimensions by InfinityNavigator.getSpacingForCount.
     */
    data class MultiLineSection(
        @Expose @SerializedName("list") val multiLineList: List<MultiLineModel>? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("button") val actionData2: ButtonData? = null
    ) : Serializable

    /**
     * One line of a multi-line block; a separator follows it only when showSeparator is true.
     */
    data class MultiLineModel(
        @Expose @SerializedName("label") val label: TextData? = null,
        @Expose @SerializedName("top_padding") val topPadding: Int? = null,
        @Expose @SerializedName("bottom_padding") val bottomPadding: Int? = null,
        @Expose @SerializedName("show_separator") val showSeparator: Boolean? = null,
        @Expose @SerializedName("separator_color") val separatorColor: ColorData? = null
    ) : Serializable

    /**
     * The rating block of a completed booking: its title and subtitle, the user's rating (null
     * until one is given; the rating bar writes it) and the reasons offered for a low rating.
     */
    data class RatingData(
        @Expose @SerializedName("title") val title: String? = null,
        @Expose @SerializedName("subtitle") val subTitle: String? = null,
        @Expose @SerializedName("rating") var rating: Int? = null,
        @Expose @SerializedName("reasons") val reasonsList: List<RatingReasonsData>? = null
    ) : Serializable

    /**
     * One reason for a low rating: the code sent with the rating and its text.
     */
    data class RatingReasonsData(
        @Expose @SerializedName("code") val code: Int? = null,
        @Expose @SerializedName("title") val title: String? = null
    ) : Serializable
}
