/*
 * Common type for deals section items, which Gson builds through the deserializer named in the
 * annotation rather than by reflection.
 */
package com.application.zomato.deals.dealsListing.data

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(DealsPageTabSectionItemDeserializer::class)
interface DealsSectionItem {
    val type: String?

    companion object
}
