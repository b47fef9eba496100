package com.library.zomato.ordering.crystalrevolution.data.snippets.ridertip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Rider tip Snippet
 */
data class RiderTipSnippetData(
    @Expose @SerializedName("title") val title: TextData?,
    @Expose @SerializedName("subtitle1") val subtitle: TextData?,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData?,
    @Expose @SerializedName("tip_buttons") val tipButtons: ArrayList<ButtonData>?
) : BaseSnippetData(), SpanMarker, UniversalRvData
