/*
 * Turns a ticket section JSON object into a concrete ZLTicketSectionItem. It reads the object's
 * type field, then parses the nested object stored under a key with that same name. Gson calls
 * deserialize once this class is registered for the type, and deserialize hands straight off to
 * parseSectionItem.
 */
package com.application.zomato.zomaland.v2.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.commons.network.ResponseParser
import java.lang.reflect.Type

class ZLTicketSectionItemDeserializer: JsonDeserializer<ZLTicketSectionItem?> {

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): ZLTicketSectionItem? = parseSectionItem(json, type, context)

    fun parseSectionItem(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): ZLTicketSectionItem? {
        val jsonObject = json?.asJsonObject
        // For example, {"type":"TICKET_CODE","TICKET_CODE":{...}} yields a ZLFullTicketCodeData.
        // The nested parse uses the shared ResponseParser Gson, not the context.
        when (jsonObject?.get("type")?.asString) {
            "TICKET_CARD" -> return ResponseParser.getGson().fromJson(jsonObject?.getAsJsonObject("TICKET_CARD"), ZLFullTicketCardData::class.java)
            "TICKET_CODE" -> return ResponseParser.getGson().fromJson(jsonObject?.getAsJsonObject("TICKET_CODE"), ZLFullTicketCodeData::class.java)
            "TICKET_HEADER" -> return ResponseParser.getGson().fromJson(jsonObject?.getAsJsonObject("TICKET_HEADER"), ZLTicketInfoHeader::class.java)
        }
        // A type that is missing or not one of the three listed gives null.
        return null
    }

}
