/*
 * Gson-mapped row model for delivery instructions in the cart, with a title, two subtitles, a
 * right button, a click action and a background color. Implementing BaseSnippetData,
 * BgColorHolder, SpanMarker and UniversalRvData lets it sit in the same recycler lists as other
 * snippets.
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class CartDeliveryInstructionData(
        @SerializedName("title") @Expose val title: TextData?,
        @SerializedName("subtitle1") @Expose val subtitle1: TextData?,
        @SerializedName("subtitle2") @Expose val subtitle2: TextData?,
        @SerializedName("right_button") @Expose val rightButton: ButtonData?,
        @SerializedName("click_action") @Expose val clickAction: ActionItemData?,
        @SerializedName("bg_color") @Expose override var bgColor: ColorData?): BaseSnippetData(), BgColorHolder, SpanMarker, UniversalRvData
