/*
 * Gson model for one deals section: a type string, its item list and a background colour, each
 * left null when the JSON lacks that key.
 */
package com.application.zomato.deals.dealsListing.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData

class DealsSection(
        @Expose @SerializedName("section_type") private val sectionType: String? = null,
        @Expose @SerializedName("section_items") val sectionItems: List<DealsSectionItem>? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) {
}
