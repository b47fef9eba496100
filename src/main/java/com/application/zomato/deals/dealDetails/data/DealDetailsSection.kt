/*
 * Gson model for one section: its type string and the items that Gson builds through
 * DealDetailsItem's deserializer.
 */
package com.application.zomato.deals.dealDetails.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DealDetailsSection(
    @Expose @SerializedName("section_type") val sectionType: String? = null,
    @Expose @SerializedName("section_items") val sectionItems: List<DealDetailsItem>? = null,
)
