/*
 * Holds one recommendation entry that Gson reads from JSON: an item's name and id, its recommended
 * strings and a title, each null when its key is absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RecommendedItemsList(
    @field:Expose @field:SerializedName("item_name") val itemName: String? = null,
    @field:Expose @field:SerializedName("item_id") val itemId: String? = null,
    @field:Expose @field:SerializedName("recommendations") val recommendations: List<String>? = null,
    @field:Expose @field:SerializedName("title") val recommendedDishTitle: String? = null
)
