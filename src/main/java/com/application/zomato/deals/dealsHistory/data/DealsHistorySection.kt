/*
 * Holds a section's entries, each built by the DealsHistoryItem adapter, so unmatched types become
 * null entries.
 */
package com.application.zomato.deals.dealsHistory.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DealsHistorySection(
    @SerializedName("section_type") @Expose private val sectionType: String? = null,
    @SerializedName("section_items") @Expose val sectionItems: List<DealsHistoryItem>? = null
)
