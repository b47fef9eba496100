/*
 * Turns one JSON entry into a DealsHistoryItem by reading its type key and parsing the same JSON
 * as the matching concrete class. deserialize only forwards to deserializeItem, which is public
 * and can also be called directly. A missing type, or any type other than the two handled here,
 * gives null.
 */
package com.application.zomato.deals.dealsHistory.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.commons.network.ResponseParser
import java.lang.reflect.Type

class DealsHistoryPageSectionItemDeserializer : JsonDeserializer<DealsHistoryItem> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DealsHistoryItem? {
        return deserializeItem(json, typeOfT, context)
    }

    fun deserializeItem(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DealsHistoryItem? {
        var item: DealsHistoryItem? = null
        val dataObject = json?.asJsonObject
        val carouselType = dataObject?.get("type")?.asString

        if (carouselType != null) {
            when (carouselType) {
                "DEAL_CARD_TYPE_3" -> {
                    // Parsing into the concrete class rather than the interface keeps Gson from
                    // routing back into this adapter.
                    item = ResponseParser.getGson3().fromJson(json, DealCardItem::class.java)
                }
                "RES_HEADER_2" -> {
                    item = ResponseParser.getGson3().fromJson(json, RestaurantHeaderItem::class.java)
                }
            }
        }

        return item
    }
}
