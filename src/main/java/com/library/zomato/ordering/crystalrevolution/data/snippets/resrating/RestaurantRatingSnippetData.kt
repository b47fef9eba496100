/*
 * Describes a restaurant rating row with a title, two subtitles, a rating, a right button and a
 * click action, each read by Gson from the JSON key named in its annotation. It is typed as
 * UniversalRvData for lists, and clickAction overrides the property declared by
 * InteractiveBaseSnippetData.
 */
package com.library.zomato.ordering.crystalrevolution.data.snippets.resrating

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.crystalrevolution.data.snippets.RatingData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * No parameter has a default, so Kotlin callers must pass every field, nulls included; rating is a
 * var and can be replaced after parsing.
 */
data class RestaurantRatingSnippetData(

    @Expose
    @SerializedName("title")
    val title: TextData?,

    @Expose
    @SerializedName("subtitle1")
    val subtitle1: TextData?,

    @Expose
    @SerializedName("subtitle2")
    val subtitle2: TextData?,

    @Expose
    @SerializedName("rating")
    var rating: RatingData?,

    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData?,

    @Expose
    @SerializedName("right_button")
    val rightButton: ButtonData?
) : InteractiveBaseSnippetData(), SpanMarker, UniversalRvData
