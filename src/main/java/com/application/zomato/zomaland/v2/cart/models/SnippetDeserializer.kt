/*
 * Builds a ZomalandCartItem from a snippet object by reading its string type and parsing the
 * payload into the matching section model. The type is matched case-insensitively: tickets, offers
 * and tnc map to TicketsSection, OffersSection and TncSection. Any other type, including a missing
 * one, leaves data null.
 */
package com.application.zomato.zomaland.v2.cart.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zomato.commons.network.ResponseParser
import java.lang.reflect.Type
import java.util.Locale

class SnippetDeserializer : JsonDeserializer<ZomalandCartItem> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ZomalandCartItem {
        return deserializeSnippet(json, typeOfT, context)
    }

    fun deserializeSnippet(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): ZomalandCartItem {
        val jsonObject = json?.asJsonObject
        val typeValue = jsonObject?.get("type")?.asString ?: ""
        return ZomalandCartItem(typeValue, extractSnippetData(json?.asJsonObject, typeValue))
    }

    /**
     * The payload comes from the data key, or else from a key spelled exactly like the original
     * type, so "Offers" looks up Offers, not offers. If ResponseParser.gson is null, data is null
     * too.
     */
    private fun extractSnippetData(json: JsonObject?, type: String) =

        (when (type.lowercase(Locale.getDefault())) {
            "tickets" ->
                object : TypeToken<TicketsSection>() {}

            "offers" -> object : TypeToken<OffersSection>() {}
            "tnc" -> object : TypeToken<TncSection>() {}
            else -> null
        }?.let { straw ->
            ResponseParser.gson?.fromJson<Any>(json?.get("data") ?: json?.get(type), straw.type)
        })
}
