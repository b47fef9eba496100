/*
 * Common type for deal section items; Gson builds each one through
 * DealDetailsSectionItemDeserializer.
 */
package com.application.zomato.deals.dealDetails.data

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(DealDetailsSectionItemDeserializer::class)
interface DealDetailsItem {
    companion object

    val type: String?
}
