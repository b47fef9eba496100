/*
 * Common type for history entries; its JsonAdapter picks the concrete class from the type key.
 */
package com.application.zomato.deals.dealsHistory.data

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(DealsHistoryPageSectionItemDeserializer::class)
interface DealsHistoryItem {
    companion object
}
