/*
 * Picks the concrete DealDetailsItem class from each JSON object's "type" field, then parses the
 * whole object as that class with the shared Gson3 parser.
 */
package com.application.zomato.deals.dealDetails.data

import com.application.zomato.deals.dealsCart.data.DealsCardNetworkDataType2
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.commons.network.ResponseParser
import java.lang.reflect.Type

class DealDetailsSectionItemDeserializer : JsonDeserializer<DealDetailsItem> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext?,
    ): DealDetailsItem? {
        // asJsonObject throws if the element is not a JSON object. A missing "type" leaves type
        // null and falls to the else branch.
        val type = json?.asJsonObject?.get("type")?.asString
        val clazz = when (type) {
            "DEAL_CARD_TYPE_2" -> DealsCardNetworkDataType2::class.java
            "MULTIPLE_SUBTITLES" -> MultipleSubtitlesItem::class.java
            else -> null
        }
        return if (clazz != null) {
            val gson3 = ResponseParser.getGson3()
            gson3.fromJson(json, (clazz as Type))
        } else {
            // An unknown or missing type yields a null item, which DealDetailsItemMapper skips.
            null
        }
    }
}
