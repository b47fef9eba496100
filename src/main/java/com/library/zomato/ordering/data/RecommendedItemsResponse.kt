/*
 * Holds a Gson-parsed recommendations response: a status, two integer flags, a list of
 * RecommendedItemsList entries, and a title and background colour typed by the UI library.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData

data class RecommendedItemsResponse(
    @field:Expose @field:SerializedName("status") val status: String? = null,
    @field:Expose @field:SerializedName("has_more") val hasMore: Int? = null,
    @field:Expose @field:SerializedName("has_total") val hasTotal: Int? = null,
    @field:Expose @field:SerializedName("frequently_ordered_with") val recommendedItems: List<RecommendedItemsList>? = null,
    @field:Expose @field:SerializedName("title") val title: TextData? = null,
    @field:Expose @field:SerializedName("bg_color") val bgColor: ColorData? = null,

)
