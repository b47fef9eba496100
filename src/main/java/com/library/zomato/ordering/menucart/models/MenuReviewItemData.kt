/*
 * Describes one review snippet for a list. Title, first subtitle, click action, background colour
 * and profile images map to JSON keys through Gson annotations. Span layout and bgColor carry no
 * Gson annotations and are mutable fields.
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanAware
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Two colour fields exist. bgColorData is read from the "bg_color" key, while bgColor implements
 * BackgroundColorProvider and is a var, so it can change after parsing without touching
 * bgColorData.
 */
data class MenuReviewItemData(
    @SerializedName("title") @Expose override val titleData: TextData?,
    @SerializedName("subtitle1") @Expose val subtitleData: TextData?,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData?,
    @SerializedName("bg_color") @Expose val bgColorData: ColorData?,
    @SerializedName("images") @Expose val userProfileImages: List<ImageData>?,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?) : InteractiveBaseSnippetData(), BackgroundColorProvider, SpanAware, UniversalRvData
